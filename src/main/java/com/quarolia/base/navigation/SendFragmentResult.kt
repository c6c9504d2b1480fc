package com.quarolia.base.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Sends [result] under [requestKey] to whoever listens on [fragment]'s parent fragment manager. */
fun sendFragmentResult(result: Bundle, fragment: Fragment, requestKey: String) = fragment.setFragmentResult(requestKey, result)
