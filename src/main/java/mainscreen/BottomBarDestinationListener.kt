package mainscreen

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ui.NavigationUI
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.android.encrypt.cloud.databinding.ActivityMainBinding
import kotlinx.coroutines.launch

/**
 * Joins the bottom bar to the navigation: a tap opens the tab's destination, and each destination
 * reached becomes the current tab (checked in the bar when it is one of the bar's tabs).
 */
class BottomBarDestinationListener(
    private val activity: MainActivity,
    private val binding: ActivityMainBinding,
) : NavController.OnDestinationChangedListener {
    init {
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            if (item.itemId != R.id.sharedLockersFragment) return@setOnItemSelectedListener NavigationUI.onNavDestinationSelected(item, activity.navController)
            // A business user's Shared tab holds the groups beside the lockers (groupsFeatureUseCase); anyone else's the shared lockers.
            activity.lifecycleScope.launch {
                if (activity.groupsFeatureUseCase()) activity.navController.navigate(R.id.sharedFragment) else NavigationUI.onNavDestinationSelected(item, activity.navController)
            }
            true
        }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.currentTabId = destination.id
        binding.bottomNavigation.menu.findItem(destination.id)?.isChecked = true
    }
}
