package mainscreen

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.activity.MainActivity

/** The splash and the sign-in screens (the bottom tab ids) draw their own top; every other screen gets the toolbar. */
class ToolbarDestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (destination.id == R.id.splashFragment || destination.id in activity.bottomTabIds) {
            activity.hideToolbar()
        } else {
            activity.showToolbar()
        }
    }
}
