package navigator

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.quarolia.android.encrypt.cloud.R

/**
 * Lets the navigation classes move the app's nav host, which the activity hands over in [setup]
 * and takes back in [finish].
 */
class AppNavigator {

    private var navController: NavController? = null

    fun setup(navController: NavController) {
        this.navController = navController
    }

    fun navigate(action: NavDirections) {
        navController?.navigate(action)
    }

    fun navigate(action: Int) {
        navController?.navigate(action)
    }

    fun navigate(directions: NavDirections, navOptions: NavOptions?) {
        navController?.navigate(directions, navOptions)
    }

    /** Back to the screen before this one. */
    fun navigateUp(): Boolean = navController?.navigateUp() ?: false

    /** Back to the home screen; false when it is not on the back stack. */
    fun popBackToHome(): Boolean = navController?.popBackStack(R.id.myLockerFragment, false) ?: false

    fun finish() {
        navController = null
    }
}
