/*
 * Checks where the login screen's links lead. Each test starts NavHostActivity with no session, so
 * it settles on login, then clicks a control and polls the application shadow for the started
 * ACTION_VIEW intent. Both the log-in and create-account buttons must open a URL under the stub
 * server's hosted-form path; create-account also stores the registration flow name in preferences.
 * The info row opens the support page, and its second text shows the version.
 */
package com.quarolia.feature_authentication.ui.login

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.model.login.AuthenticationFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** §1.4, §1.5, §1.6: the login screen's buttons open the hosted login or sign-up form the backend hands out, in the browser;
 *  its app-info row opens the support page and shows the app's version. */
@RunWith(AndroidJUnit4::class)
class LoginFragmentTest : ServerTest() {
    @Test
    fun logInButtonOpensHostedForm() {
        val activity = NavHostActivity.start()
        val nav = activity.host.navController
        // No one is signed in, so navigation settles on login.
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.loginFragment }
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        activity.findViewById<android.view.View>(R.id.secondButton)!!.performClick()
        var started: Intent? = null
        // nextStartedActivity removes each recorded intent as it returns it, so the loop keeps the
        // first one found.
        NavHostActivity.idleUntil { started = app.nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        // The URL is passed as the assertion message, so a failure shows what was opened.
        assertTrue(started!!.dataString!!, started!!.dataString!!.startsWith("${server.baseUrl}oauth/form/"))
    }

    @Test
    fun createAccountOpensSignUpFormAndAppInfoOpensSupport() {
        val activity = NavHostActivity.start()
        NavHostActivity.idleUntil { activity.host.navController.currentDestination?.id == R.id.loginFragment }
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        activity.findViewById<android.view.View>(R.id.firstButton)!!.performClick()
        var started: Intent? = null
        NavHostActivity.idleUntil { started = app.nextStartedActivity; started != null }
        assertTrue(started!!.dataString!!, started!!.dataString!!.startsWith("${server.baseUrl}oauth/form/"))
        // The flow choice is stored under the AUTHENTICATION_FLOW key as the flow's name string.
        assertEquals(AuthenticationFlow.REGISTRATION.flowName, GlobalContext.get().get<Preferences>().getString("AUTHENTICATION_FLOW"))

        activity.findViewById<android.view.View>(R.id.infoFirstTextView)!!.performClick()
        // Read without polling, so the support intent must be recorded by the time the click
        // returns.
        assertEquals("https://support.example/hc/en-us", app.nextStartedActivity.dataString)
        assertEquals("v 1.0", activity.findViewById<android.widget.TextView>(R.id.infoSecondTextView)!!.text.toString())
    }
}
