/*
 * Supplies the fragment's arguments Bundle when invoked. If no arguments were set, it fails with
 * IllegalStateException, and the message names the fragment.
 */
package com.quarolia.feature_home.ui.groups.group

import android.os.Bundle
import androidx.fragment.app.Fragment

class GroupFragmentArguments(fragment: Fragment) : Function0<Bundle> {
    private val fragment: Fragment

    override operator fun invoke(): Bundle {
        val args: Bundle? = fragment.getArguments()
        checkNotNull(args) { "Fragment " + fragment + " has null arguments" }
        return args
    }

    init {
        this.fragment = fragment
    }
}
