package com.quarolia.feature_splash.ui

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** §1.2, §13.1: the splash, started as the nav graph's start destination, goes to the login screen with no session, and to creating a master password for a signed-in new account. */
@RunWith(AndroidJUnit4::class)
class SplashFragmentTest {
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
    fun withoutSessionGoesToLogin() {
        val nav = NavHostActivity.start().host.navController
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.loginFragment }
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
    }

    @Test
    fun signedInNewAccountGoesToCreateMasterPassword() {
        StubSession.signIn(server)
        val nav = NavHostActivity.start().host.navController
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.createMasterPasswordFragment }
        assertEquals(R.id.createMasterPasswordFragment, nav.currentDestination?.id)
    }
}
