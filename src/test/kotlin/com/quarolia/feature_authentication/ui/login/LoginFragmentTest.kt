package com.quarolia.feature_authentication.ui.login

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** §1.4: the login screen's log-in button opens the hosted login form the backend hands out, in the browser. */
@RunWith(AndroidJUnit4::class)
class LoginFragmentTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    @get:Rule
    val stub = StubServerRule()
    private val server get() = stub.server

    @Test
    fun logInButtonOpensHostedForm() {
        val activity = NavHostActivity.start()
        val nav = activity.host.navController
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.loginFragment }
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        activity.findViewById<android.view.View>(R.id.secondButton)!!.performClick()
        var started: Intent? = null
        NavHostActivity.idleUntil { started = app.nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertTrue(started!!.dataString!!, started!!.dataString!!.startsWith("${server.baseUrl}oauth/form/"))
    }
}
