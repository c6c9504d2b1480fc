/*
 * Launches MainActivity from the launcher intent with a signed-in identity and a ten-minute
 * auto-lock, unlocks it with the password, then moves Robolectric's main-looper clock forward to
 * test the idle timer. Two touches nine minutes apart show that a touch restarts the countdown.
 * Eighteen minutes pass in total without a lock, and the lock screen returns only once 10 minutes
 * 1 second have passed since the last touch.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import autolock.AutoLockDurations
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.usecase.autolock.SetAutoLockTimerUseCase
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** §12.1: unlocked on My lockers, the app goes back to the lock screen once the chosen auto-lock time (10 minutes) passes
 *  after the last touch, not before; a touch starts the time anew. */
@RunWith(AndroidJUnit4::class)
class AutoLockTest : ServerTest() {
    @Test
    fun idleTimeLocksTheApp() {
        // The suspend helper runs inside runBlocking, so the identity exists on the stub server
        // before launch; with it, the start leads to the lock screen rather than the login screen.
        runBlocking { StubSession.signedInIdentity(stub.server) }
        val app = ApplicationProvider.getApplicationContext<App>()
        // The ten-minute timer is stored before the activity is built; the clock steps below (9 +
        // 9 minutes, then 1 minute 1 second) are measured against it.
        SetAutoLockTimerUseCase()(AutoLockDurations.TEN)
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Navigation finishes asynchronously, so the test idles until the lock screen is the
        // current destination.
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.lockFragment }
        // the lock screen takes the password once it names the signed-in account
        NavHostActivity.idleUntil { activity.requireViewById<android.widget.TextView>(R.id.firstTextView).text.isNotEmpty() }
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        // ProgressButton is a wrapper; the click goes to its inner view with id button.
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.myLockerFragment }
        assertEquals(R.id.myLockerFragment, nav.currentDestination?.id)

        // The shadow of the main looper lets idleFor advance the main thread's clock instead of
        // waiting in real time.
        val looper = shadowOf(Looper.getMainLooper())
        // The first touch, at t = 0, starts the countdown.
        activity.onUserInteraction()
        looper.idleFor(Duration.ofMinutes(9))
        // At t = 9 min this touch restarts the countdown; without the restart, the next step would
        // reach 18 min, past the 10-minute limit.
        activity.onUserInteraction()
        looper.idleFor(Duration.ofMinutes(9))
        // Only 9 minutes have passed since the last touch, under the 10 chosen, so the app is
        // still on My lockers.
        assertEquals(R.id.myLockerFragment, nav.currentDestination?.id)
        // This step brings the time since the last touch to 10 minutes 1 second, just past the
        // limit.
        looper.idleFor(Duration.ofMinutes(1).plusSeconds(1))
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.lockFragment }
        assertEquals(R.id.lockFragment, nav.currentDestination?.id)
    }
}
