package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Leaves this screen for the one below it on the navigation back stack. */
fun Fragment.navigateBack() {
    findNavController().popBackStack()
}
