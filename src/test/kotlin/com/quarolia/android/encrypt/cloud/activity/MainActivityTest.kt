/*
 * Each test builds MainActivity from the manifest's launcher intent and drives it through
 * Robolectric and the nav host's NavController. Some tests first put state in place: a signed-in
 * identity on the stub server, an UpdateManager replaced through Koin, feature-toggle overrides,
 * the screen-capture setting or a faked Build.TAGS. They then idle the main looper until a
 * destination or view state is reached. The checks cover where the start lands, whether the bottom
 * bar is visible, the root warning, the update banner against the forced update, the notification
 * permission request and FLAG_SECURE.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import app.initialization.AutoLockCommand
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.UpdateManager
import com.quarolia.domain.usecase.settings.AllowScreenCaptureUseCase
import com.quarolia.domain.usecase.toggle.override.OverrideToggleValueUseCase
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** MainActivity from the launcher intent: the start (1.2, 17.1), the root warning (12.5), the update banner (16.4), FLAG_SECURE (12.4), the notification permission (9.8), the bottom bar (0.1). */
@RunWith(AndroidJUnit4::class)
class MainActivityTest : ServerTest() {
    private fun app() = ApplicationProvider.getApplicationContext<App>()

    /** MainActivity as the system starts it: the manifest's launcher intent. */
    private fun launch(): MainActivity {
        // getLaunchIntentForPackage gives null when the package has no launcher activity; the !!
        // then fails the test at this line.
        val intent: Intent = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        // setup() takes the activity through create, start, resume and becoming visible before it
        // is returned.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * The controller is read from the fragment registered under nav_host_fragment, the same lookup
     * the other tests in this package use.
     */
    private fun MainActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Test
    fun startLandsOnTheLoginScreenWithoutBottomBar() {
        val activity = launch()
        // With no identity on the device, the splash screen is left for the login screen.
        NavHostActivity.idleUntil { activity.nav().currentDestination?.id != R.id.splashFragment }
        assertEquals(R.id.loginFragment, activity.nav().currentDestination?.id)
        // assertNotEquals against VISIBLE accepts both GONE and INVISIBLE.
        assertNotEquals(View.VISIBLE, activity.binding.bottomBar.visibility)
    }

    /** 0.1: unlocked, the Notifications tab, the menu's Settings (no bottom bar there) and Back: the tab comes back with its bottom bar. */
    @Test
    fun bottomBarComesBackWithTheTabAfterSettings() {
        app()
        // A signed-in identity makes the launch open the lock screen, which has to be unlocked
        // with the password.
        runBlocking { StubSession.signedInIdentity(stub.server) }
        val activity = launch()
        val nav = activity.nav()
        // The view may not be inflated yet, so the lookup is null-safe; a non-empty title means
        // the lock screen is ready for the password.
        NavHostActivity.idleUntil { activity.findViewById<TextView>(R.id.firstTextView)?.text?.isNotEmpty() == true }
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.myLockerFragment }
        activity.binding.bottomNavigation.findViewById<View>(R.id.notificationsFragment)!!.performClick()
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.notificationsFragment }
        // settingsItem is the menu's Settings entry; it leads to settingsFragment, which has no
        // bottom bar.
        activity.binding.settingsItem.performClick()
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.settingsFragment }
        assertNotEquals(View.VISIBLE, activity.binding.bottomBar.visibility)
        // Back goes through the dispatcher, so the navigation's own back handling pops Settings
        // and returns to the Notifications tab.
        activity.onBackPressedDispatcher.onBackPressed()
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.notificationsFragment }
        assertEquals(View.VISIBLE, activity.binding.bottomBar.visibility)
    }

    @Test
    fun rootWarningShowsUntilNotShownAgainIsTicked() {
        // Build.TAGS is static and read directly; adding test-keys to it makes this launch show
        // the root warning dialog.
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "release-keys,test-keys")
        try {
            launch()
            val dialog = ShadowDialog.getLatestDialog()!!
            assertTrue(dialog.isShowing)
            // Ticking the check box before confirming stores the choice not to show the warning
            // again.
            dialog.findViewById<CheckBox>(R.id.check_box)!!.performClick()
            dialog.findViewById<View>(R.id.confirm_button)!!.performClick()
            // reset clears Robolectric's dialog record, so the later getLatestDialog only sees
            // dialogs from the second launch.
            ShadowDialog.reset()

            launch()
            assertNull(ShadowDialog.getLatestDialog())
        } finally {
            // The field is JVM-wide, so it is restored even on failure; otherwise later tests
            // would launch as rooted.
            ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "release-keys")
        }
    }

    @Test
    fun remindLaterPostponesTheUpdateBanner() {
        app()
        // This replaces the app's UpdateManager with one that always reports an update.
        loadKoinModules(module { single<UpdateManager> { object : UpdateManager { override suspend fun isUpdateAvailable() = true } } })
        val activity = launch()
        val banner = activity.binding.suggestedUpdate
        // At launch the banner waits for a screen to allow it.
        NavHostActivity.idleUntil { false }
        assertNotEquals(View.VISIBLE, banner.root.visibility)

        // With true, the check is allowed to show the banner.
        activity.checkForUpdates(true)
        NavHostActivity.idleUntil { banner.root.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, banner.root.visibility)
        banner.remindButton.performClick()
        // The remind button writes a reminder time into the view model; the wait ends once that
        // time lies in the future.
        NavHostActivity.idleUntil { activity.viewModel.updateReminder() > System.currentTimeMillis() }
        assertNotEquals(View.VISIBLE, banner.root.visibility)
        // 6 × 24 × 3,600,000 ms = 518,400,000 ms, so the reminder must lie more than six days
        // ahead.
        assertTrue(activity.viewModel.updateReminder() > System.currentTimeMillis() + 6 * 24 * 3600_000L)

        // While the reminder is pending, a new check leaves the banner hidden.
        activity.checkForUpdates(true)
        NavHostActivity.idleUntil { false }
        assertNotEquals(View.VISIBLE, banner.root.visibility)
    }

    /** 16.3 against 16.4: an available update is forced when the force-update flag of the user's kind is on (B2C here, with
     *  no business account): the forced-update screen opens even while the banner is put off; the B2B flag alone leaves it
     *  suggested. */
    @Test
    fun theUsersForceUpdateFlagForcesTheUpdate() {
        app()
        loadKoinModules(module { single<UpdateManager> { object : UpdateManager { override suspend fun isUpdateAvailable() = true } } })
        // Only the B2B flag is on; this user has no business account, so the update below must
        // stay a suggestion.
        OverrideToggleValueUseCase()(FeatureToggle.FORCE_UPDATE_B2B.key, true)
        val activity = launch()
        NavHostActivity.idleUntil { activity.nav().currentDestination?.id == R.id.loginFragment }
        activity.checkForUpdates(true)
        NavHostActivity.idleUntil { activity.binding.suggestedUpdate.root.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.binding.suggestedUpdate.root.visibility)
        assertEquals(R.id.loginFragment, activity.nav().currentDestination?.id)

        // The reminder is set one hour (3,600,000 ms) ahead, putting the banner off.
        activity.viewModel.process(AutoLockCommand.SetUpdateReminder(System.currentTimeMillis() + 3600_000L))
        OverrideToggleValueUseCase()(FeatureToggle.FORCE_UPDATE_B2C.key, true)
        // Even with false and the banner put off, the B2C flag turned on above forces the update
        // screen.
        activity.checkForUpdates(false)
        NavHostActivity.idleUntil { activity.nav().currentDestination?.id == R.id.forceUpdateFragment }
        assertEquals(R.id.forceUpdateFragment, activity.nav().currentDestination?.id)
    }

    /** 9.8: from Android 13 the lock screen asks for the notification permission, which the app declares (one it does not is refused unasked). */
    @Test
    fun lockScreenAsksForTheNotificationPermission() {
        app()
        runBlocking { StubSession.signedInIdentity(stub.server) }
        val activity = launch()
        NavHostActivity.idleUntil { activity.nav().currentDestination?.id == R.id.lockFragment }
        // The shadow records the last permission request; it must ask for exactly
        // POST_NOTIFICATIONS.
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        // GET_PERMISSIONS fills requestedPermissions from the manifest; !! fails the test if
        // nothing is declared.
        val declared = app().packageManager.getPackageInfo(app().packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in declared)
    }

    @Test
    fun screenCaptureSettingDecidesFlagSecure() {
        app()
        // The setting is stored before launch, and the activity applies it to its window when it
        // starts.
        AllowScreenCaptureUseCase()(false)
        // Masking the flags with FLAG_SECURE yields either that bit or 0, so the equality checks
        // the bit alone.
        val secure = launch().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, secure)

        AllowScreenCaptureUseCase()(true)
        // A fresh launch reads the changed setting; with capture allowed, the FLAG_SECURE bit is
        // 0.
        assertFalse(launch().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }
}
