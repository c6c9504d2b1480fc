/*
 * Checks where the app lands at start, driving navigation through the real activity and a stub
 * server. Two tests start `NavHostActivity`. The other two build `MainActivity` with Robolectric,
 * once from the package's launch intent and once from a VIEW intent, so the activity handles that
 * intent itself. Server state (signed in, expired sessions) is always set before the activity is
 * built, because the splash reads it as it starts. Each test waits for the nav controller to reach
 * a destination, then asserts it. The two `MainActivity` tests also check the stored TOKEN
 * preference.
 */
package com.quarolia.feature_splash.ui

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.model.login.AuthenticationFlow
import com.quarolia.domain.usecase.links.GetAuthRedirectLinksUseCase
import com.quarolia.domain.usecase.token.GetFormUrlUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** §1.2, §1.3, §13.1: the splash, started as the nav graph's start destination, goes to the login screen with no session, and to creating a master password for a signed-in new account, also when the browser hands back the web login; §12.8 an ended session logs out. */
@RunWith(AndroidJUnit4::class)
class SplashFragmentTest : ServerTest() {
    @Test
    fun withoutSessionGoesToLogin() {
        // No sign-in comes first, so the splash has no session to find.
        val nav = NavHostActivity.start().host.navController
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.loginFragment }
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
    }

    @Test
    fun signedInNewAccountGoesToCreateMasterPassword() {
        // Signing in before start gives the splash a new account with a session.
        StubSession.signIn(server)
        val nav = NavHostActivity.start().host.navController
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.createMasterPasswordFragment }
        assertEquals(R.id.createMasterPasswordFragment, nav.currentDestination?.id)
    }

    /** §12.8: a session that has ended and whose renewal fails signs the user out at start, to the login screen. */
    @Test
    fun sessionThatCannotBeRenewedLogsOut() {
        // Only a signed-in identity is made, and the next line ends its session.
        runBlocking { StubSession.signedInIdentity(server) }
        // With `renewTokensToo`, the renewal fails as well, so the app cannot recover the session
        // on its own.
        server.expireSessions(renewTokensToo = true)
        val app = ApplicationProvider.getApplicationContext<App>()
        // The launch intent starts the app as the launcher would. `setup()` takes the activity
        // through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // `MainActivity` is not a `NavHostActivity`, so its nav controller is found through the
        // `nav_host_fragment` container.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.loginFragment }
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        // An empty TOKEN shows that the sign-out cleared the stored session.
        assertEquals("", GlobalContext.get().get<Preferences>().getString("TOKEN"))
    }

    @Test
    fun webLoginRedirectCompletesTheSignIn() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Builds the LOGIN form. Its `redirectUri` goes to `StubSession.redirect`, which builds
        // the URI the browser would hand back.
        val form = runBlocking { GetFormUrlUseCase(GetAuthRedirectLinksUseCase())(AuthenticationFlow.LOGIN) }
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(StubSession.redirect(form.redirectUri))).setPackage(app.packageName)
        // `buildActivity` skips intent resolution, so this checks first that the manifest routes
        // the redirect to `MainActivity`.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, redirect).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.createMasterPasswordFragment }
        assertEquals(R.id.createMasterPasswordFragment, nav.currentDestination?.id)
        // A non-empty TOKEN shows that the redirect finished the sign-in.
        assertTrue(GlobalContext.get().get<Preferences>().getString("TOKEN").isNotEmpty())
    }
}
