package com.quarolia.feature_notifications.service

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.repository.NotificationCenterRepository
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** §17.2 (push rows of §9/§12.2): a biometric_unlock push opens the biometric screen while the app is in front, and
 *  posts a notification on biometrics_channel whose tap opens it while the app is in the background; with biometrics
 *  off it is dropped. */
@RunWith(AndroidJUnit4::class)
class QuaroLiaMessageServiceTest : ServerTest() {
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    private val settings get() = GlobalContext.get().get<SettingsRepository>()

    /** Started from the launcher and unlocked with the master password, biometric unlock turned on: My lockers. */
    private fun unlocked() {
        val app = ApplicationProvider.getApplicationContext<App>()
        runBlocking { StubSession.signedInIdentity(stub.server) }
        controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        waitFor(R.id.lockFragment)
        val email = activity.requireViewById<TextView>(R.id.firstTextView)
        NavHostActivity.idleUntil { email.text.isNotEmpty() }
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        waitFor(R.id.myLockerFragment)
        settings.enableBiometric(true)
    }

    /** FCM hands the app a message: the event names its type, the notification its title and body (both JSON). */
    private fun push(type: String) = Robolectric.setupService(QuaroLiaMessageService::class.java).onMessageReceived(
        RemoteMessage.Builder("fcm")
            .addData("event", """{"type":"$type"}""")
            .addData("notification", """{"title":"Log in on the web?","body":"Confirm it on this phone."}""")
            .build()
    )

    private fun waitFor(destination: Int) {
        NavHostActivity.idleUntil { nav.currentDestination?.id == destination }
        assertEquals(activity.resources.getResourceEntryName(destination), nav.currentDestination?.let { activity.resources.getResourceEntryName(it.id) })
    }

    private fun notifications() =
        shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun inFrontThePushOpensTheBiometricScreen() {
        unlocked()
        push("biometric_unlock")
        waitFor(R.id.biometricsFragment)
        assertEquals(0, notifications().size)
    }

    @Test
    fun inTheBackgroundThePushPostsANotificationWhoseTapOpensTheScreen() {
        unlocked()
        controller.pause().stop()
        // The process's lifecycle as the system reports it (the build's manifest has no androidx.startup provider to
        // hand activity events to ProcessLifecycleOwner): started with the activity, now stopped.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).run {
            handleLifecycleEvent(Lifecycle.Event.ON_START)
            handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
        assertTrue(GlobalContext.get().get<Preferences>().getBoolean("APP_BACKGROUND"))

        push("biometric_unlock")
        val notification = notifications().single()
        assertEquals("biometrics_channel", notification.channelId)
        assertEquals("Log in on the web?", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Confirm it on this phone.", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertTrue(tap.getBooleanExtra("is_from_push", false))

        // MainActivity is single-top: the tap comes back to it as a new intent.
        controller.restart()
        controller.newIntent(tap).resume()
        waitFor(R.id.biometricsFragment)
    }

    /** §17.3: FCM renews the push token: the app keeps the new one and registers it for the user's notifications. */
    @Test
    fun aRenewedTokenIsRegistered() {
        ApplicationProvider.getApplicationContext<App>()
        runBlocking { StubSession.signedInIdentity(stub.server) }
        val notificationCenter = GlobalContext.get().get<NotificationCenterRepository>()
        Robolectric.setupService(QuaroLiaMessageService::class.java).onNewToken("renewed-token")
        NavHostActivity.idleUntil { !notificationCenter.getUniqueUserId().isNullOrEmpty() }
        assertEquals("renewed-token", GlobalContext.get().get<Preferences>().getString("PNS_KEY"))
        assertEquals(runBlocking { GetLocalCurrentUserUseCase()().uuid }, notificationCenter.getUniqueUserId())
    }

    @Test
    fun withBiometricsOffThePushIsDropped() {
        unlocked()
        settings.enableBiometric(false)
        push("biometric_unlock")
        NavHostActivity.idleUntil { false }
        assertEquals(R.id.myLockerFragment, nav.currentDestination?.id)
        assertEquals(0, notifications().size)
    }
}
