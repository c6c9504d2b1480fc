/*
 * Walks the app from its launcher through the master-password unlock to a lockers screen, ends the
 * stub server's sessions there and triggers that screen's refresh, then reports where navigation
 * settled. One inline helper does the whole walk, parameterised by the fragment type and a refresh
 * callback, so the two tests differ only in destination and refresh listener. The session is ended
 * only after the target fragment is resumed, so the expiry meets the refresh and not the unlock.
 */
package com.quarolia.feature_home.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.home.actions.MyLockersRefreshListener
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import refresh.RefreshListener

/** §12.8: unlocked on My lockers or the Shared tab, a refresh after the session ended and its renewal failed signs the user out to the login screen. */
@RunWith(AndroidJUnit4::class)
class SessionExpiryTest : ServerTest() {
    /** Starts from the launcher, unlocks with the master password and opens [destination]; ends the session there
     *  (renew token too) and [refresh] pulls the screen to refresh; gives where the app then is. */
    private inline fun <reified F : Fragment> refreshAfterSessionEnded(destination: Int, refresh: (F) -> Unit): Int? {
        val app = ApplicationProvider.getApplicationContext<App>()
        runBlocking { StubSession.signedInIdentity(stub.server) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Waits until the lock screen's text is filled before typing, so the password field and
        // submit button are in place.
        NavHostActivity.idleUntil { activity.findViewById<TextView>(R.id.firstTextView)?.text?.isNotEmpty() == true }
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        NavHostActivity.idleUntil { host.navController.currentDestination?.id == R.id.myLockerFragment }
        // A successful unlock lands on My lockers, so only another destination, such as the Shared
        // tab, needs one more navigate.
        if (destination != R.id.myLockerFragment) host.navController.navigate(destination)
        // The safe cast yields null while any other fragment is primary, so the wait below holds
        // until F itself is resumed.
        val shown = { host.childFragmentManager.primaryNavigationFragment as? F }
        NavHostActivity.idleUntil { shown()?.isResumed == true }

        // Expiring the renew tokens as well makes renewal fail, leaving sign-out as the only
        // outcome of the refresh.
        stub.server.expireSessions(renewTokensToo = true)
        refresh(shown()!!)
        NavHostActivity.idleUntil { host.navController.currentDestination?.id == R.id.loginFragment }
        return host.navController.currentDestination?.id
    }

    @Test
    fun myLockersLogsOut() {
        assertEquals(R.id.loginFragment, refreshAfterSessionEnded<MyLockersFragment>(R.id.myLockerFragment) {
            // Runs the same listener that the My lockers pull-to-refresh would run, bound to this
            // fragment's binding.
            MyLockersRefreshListener(it.binding, it).onRefresh()
        })
    }

    @Test
    fun sharedTabLogsOut() {
        assertEquals(R.id.loginFragment, refreshAfterSessionEnded<SharedLockersFragment>(R.id.sharedLockersFragment) {
            RefreshListener(it.binding, it).onRefresh()
        })
    }
}
