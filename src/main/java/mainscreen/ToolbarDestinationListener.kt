package mainscreen

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.activity.MainActivity

/** The splash and the sign-in screens (the bottom tab ids) draw their own top; every other screen gets the toolbar. The
 *  screen shown when the listener is added (a screen setting up its own bar adds one) is left as that screen set it. */
class ToolbarDestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    private var shown = activity.navController.currentDestination?.id

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (destination.id == shown) return
        shown = destination.id
        if (destination.id == R.id.splashFragment || destination.id in activity.bottomTabIds) {
            activity.hideToolbar()
        } else {
            activity.showToolbar()
        }
    }
}
