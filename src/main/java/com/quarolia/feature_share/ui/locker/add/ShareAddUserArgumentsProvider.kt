/*
 * Supplies the fragment's argument bundle when invoked, throwing IllegalStateException if the
 * fragment has no arguments set.
 */
package com.quarolia.feature_share.ui.locker.add

import android.os.Bundle
import androidx.fragment.app.Fragment

class ShareAddUserArgumentsProvider(
    private val fragment: Fragment,
) : () -> Bundle {

    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
