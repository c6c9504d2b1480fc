package ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Runs a sheet's navigating action only while its fragment is still added, so a late tap does nothing. */
object FragmentNavigator {
    fun navigateTo(fragment: Fragment, action: () -> Unit) {
        if (fragment.isAdded) action()
    }

    fun navigateBack(fragment: Fragment) = navigateTo(fragment) { fragment.findNavController().navigateUp() }

    fun navigateSafely(fragment: Fragment, action: () -> Unit) = navigateTo(fragment, action)

    /** Opens the fragment's destination afresh in place of itself, so it loads anew. */
    fun navigate(fragment: Fragment) = navigateTo(fragment) {
        val controller = fragment.findNavController()
        val destination = controller.currentDestination?.id ?: return@navigateTo
        controller.popBackStack(destination, true)
        controller.navigate(destination)
    }
}
