package com.quarolia.android.encrypt.cloud.activity

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bumptech.glide.Glide
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.dao.CurrentUserDao
import com.quarolia.domain.dao.IdentityDao
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.feature_home.ui.SharedLockersFragment
import com.quarolia.stubs.server.Account
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** MainActivity's app-wide jobs from the launcher intent: the full log-out from the menu (17.6, 13.6), the clean-up when it is
 *  destroyed (17.8), the start count behind the rating prompt (17.22). */
@RunWith(AndroidJUnit4::class)
class LifecycleTest : ServerTest(StubServerRule(others = listOf(Account("bob@example.org")))) {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /** 17.6: logging out from the menu (Shared tab, confirmed) ends the session on the server, revokes the real-time channel's
     *  credentials, un-enrols biometrics on the device record, clears notifications and transfers, blocks screenshots again
     *  (the setting's default) and leads to the login screen; Ann's identity with its master key and her user leave the device,
     *  and Bob, signing in next on it, is asked for his own master password. */
    @Test
    fun logOutFromTheMenuEndsEverything() {
        runBlocking { StubSession.signedInIdentity(stub.server, "bob@example.org"); StubSession.signedInIdentity(stub.server) }
        val settings = GlobalContext.get().get<SettingsRepository>()
        settings.allowScreenCapture(true)
        val activity = launch().get()
        val nav = activity.navController
        NavHostActivity.idleUntil { activity.findViewById<TextView>(R.id.firstTextView)?.text?.isNotEmpty() == true }
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.myLockerFragment }
        // The bottom bar's Shared tab.
        activity.binding.bottomNavigation.findViewById<View>(R.id.sharedLockersFragment)!!.performClick()
        NavHostActivity.idleUntil { (activity.navHost().childFragmentManager.primaryNavigationFragment as? SharedLockersFragment)?.isResumed == true }
        // With no shared lockers the tab's own title bar is the action bar; the activity's toolbar stays hidden.
        assertFalse(activity.binding.toolbar.isShown)

        // What the session leaves: the channel's credentials, biometrics enrolled on the server, a notification, a finished transfer.
        val email = "ann@example.org"
        NavHostActivity.awaitUntil { stub.server.notificationToken(email) != null && stub.server.devices(email).isNotEmpty() }
        val token = GlobalContext.get().get<Preferences>().getString("TOKEN")
        val device = settings.getDeviceIdentifier()
        StubSession.call(stub.server, token, "PUT", "v1/users/self/devices/$device", """{"biometric_enrollment":true}""")
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        notifications.notify(7, NotificationCompat.Builder(app, "sync").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        val sync = GlobalContext.get().get<SyncRepository>()
        runBlocking { sync.insertSyncData(SyncData("done", name = "a.txt", type = SyncDataType.UPLOAD, status = SyncDataStatus.COMPLETE)) }
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)

        activity.binding.headerLabel.performClick()
        NavHostActivity.idleUntil { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button)!!.performClick()
        NavHostActivity.awaitUntil({ nav.currentDestination?.label }) { nav.currentDestination?.id == R.id.loginFragment }

        assertTrue(runCatching { StubSession.call(stub.server, token, "GET", "v2/users/current", null) }.isFailure)
        assertNull(stub.server.notificationToken(email))
        assertFalse(stub.server.devices(email).getValue(device).getValue("biometric_enrollment").jsonPrimitive.boolean)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertTrue(runBlocking { sync.getAllSyncData() }.isEmpty())
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        runBlocking { assertNull(GlobalContext.get().get<IdentityDao>().getIdentity()); assertNull(GlobalContext.get().get<CurrentUserDao>().getCurrentUser()) }

        // Bob's Log in: the browser's form, whose redirect the system hands to MainActivity.
        shadowOf(app).clearNextStartedActivities()
        activity.requireViewById<View>(R.id.secondButton).performClick()
        NavHostActivity.awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val form = shadowOf(app).nextStartedActivity.dataString!!
        val bob = launch(Intent(Intent.ACTION_VIEW, Uri.parse(StubSession.redirect(form + (if ('?' in form) "&" else "?") + "email=bob@example.org")))).get()
        NavHostActivity.awaitUntil({ bob.navController.currentDestination?.label }) { bob.findViewById<TextView>(R.id.firstTextView)?.text?.isNotEmpty() == true }
        assertEquals(R.id.lockFragment to "bob@example.org", bob.navController.currentDestination?.id to bob.requireViewById<TextView>(R.id.firstTextView).text.toString())
    }

    /** 17.8: closing the app clears the images Glide keeps on disk. */
    @Test
    fun destroyClearsTheImageCache() {
        Glide.tearDown() // Glide is a JVM-wide singleton: an earlier test's instance keeps that test's cache dir
        val controller = launch()
        val cached = File(Glide.getPhotoCacheDir(app), "thumbnail.0").apply { writeText("decrypted") }
        controller.pause().stop().destroy()
        NavHostActivity.awaitUntil { !cached.exists() }
    }

    /** 17.22: every launch is counted; the rating form is due from the third. */
    @Test
    fun theRatingFormIsDueFromTheThirdStart() {
        val settings = GlobalContext.get().get<SettingsRepository>()
        repeat(2) { launch() }
        assertFalse(settings.isFeedbackFormReady())
        launch()
        assertTrue(settings.isFeedbackFormReady())
    }

    private fun MainActivity.navHost() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment
}
