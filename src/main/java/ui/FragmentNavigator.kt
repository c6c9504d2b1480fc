package ui

import androidx.fragment.app.Fragment

/** Runs a sheet's navigating action only while its fragment is still added, so a late tap does nothing. */
object FragmentNavigator {
    fun navigateTo(fragment: Fragment, action: () -> Unit) {
        if (fragment.isAdded) action()
    }

    fun navigateSafely(fragment: Fragment, action: () -> Unit) = navigateTo(fragment, action)
}
