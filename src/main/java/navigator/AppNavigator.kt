package navigator

import androidx.navigation.NavController
import androidx.navigation.NavDirections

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

    fun finish() {
        navController = null
    }
}
