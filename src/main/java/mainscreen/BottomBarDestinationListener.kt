package mainscreen

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.NavigationUI
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.android.encrypt.cloud.databinding.ActivityMainBinding

/**
 * Joins the bottom bar to the navigation: a tap opens the tab's destination, and each destination
 * reached becomes the current tab (checked in the bar when it is one of the bar's tabs).
 */
class BottomBarDestinationListener(
    private val activity: MainActivity,
    private val binding: ActivityMainBinding,
) : NavController.OnDestinationChangedListener {
    init {
        binding.bottomNavigation.setOnItemSelectedListener { NavigationUI.onNavDestinationSelected(it, activity.navController) }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.currentTabId = destination.id
        binding.bottomNavigation.menu.findItem(destination.id)?.isChecked = true
    }
}
