package com.quarolia.android.encrypt.cloud

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import navigator.AppNavigator
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.app.PendingIntent
import androidx.appcompat.app.AlertDialog
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.model.locker.contentitem.LockerItem

/** Hosts the app's nav graph as MainActivity does (a NavHostFragment handed to the AppNavigator);
 *  MainActivity itself needs the whole home area. Its ActivityHelper part does nothing ([QuietHelper]). */
class NavHostActivity : AppCompatActivity(), ActivityHelper by QuietHelper {
    lateinit var host: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        // The host sits in its own container, as in MainActivity's layout (a snackbar looks for the content view above it).
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        host = NavHostFragment.create(R.navigation.nav_graph)
        supportFragmentManager.beginTransaction().replace(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        GlobalContext.get().get<AppNavigator>().setup(host.navController)
    }

    /** MainActivity's ActivityHelper part for screens hosted in tests: no toolbar, drawer or dialogs to drive; permissions are granted. */
    object QuietHelper : ActivityHelper {
        override val pendingIntent: PendingIntent? = null
        override fun onBackPressed() = Unit
        override fun setTitle(title: String?) = Unit
        override fun showSearchKeyboard() = Unit
        override fun setSearchFieldText(text: String?) = Unit
        override fun checkNotificationPermission() = Unit
        override fun refreshQuota() = Unit
        override fun downloadLogs(screen: String) = Unit
        override fun logout() = Unit
        override fun observeNotifications() = Unit
        override fun checkForUpdates(showSuggestedUpdate: Boolean) = Unit
        override fun showBottomBar() = Unit
        override fun hideToolbar() = Unit
        override fun showToolbar() = Unit
        override fun renewNotificationToken(token: String) = Unit
        override fun refreshMenuData() = Unit
        override fun trashBinEnabled(trashBinEnabled: Boolean) = Unit
        override fun checkPermission(onPermissionGranted: () -> Unit) = onPermissionGranted()
        override fun openDrawer() = Unit
        override fun setupActionBar() = Unit
        override fun setCurrentDialog(dialog: AlertDialog) = Unit
        override fun blockScreen() = Unit
        override fun unblockScreen() = Unit
        override fun setDrawerCallbacks(
            onLogout: () -> Unit, onNavigateToSubscription: () -> Unit, onNavigateToResetRecoveryKey: () -> Unit,
            onNavigateToResetMasterPassword: () -> Unit, onNavigateToSettings: () -> Unit, onNavigateToTrashBin: () -> Unit,
            onNavigateToReview: () -> Unit,
        ) = Unit
        override fun showMenuPopUp(
            isFolder: Boolean, isLocker: Boolean, containsAnyFile: Boolean, selectedLocker: LockerItem?,
            selreMexIsEnabled: Boolean, itemClick: (String?) -> Unit, isUploadInProgress: Boolean,
        ) = Unit
    }

    companion object {
        fun start(): NavHostActivity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get()

        /** Runs the main looper until [done] holds (the view models' calls run off the main thread). */
        fun idleUntil(done: () -> Boolean) {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(25)
            }
        }
    }
}
