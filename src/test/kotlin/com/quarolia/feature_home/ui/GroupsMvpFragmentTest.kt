package com.quarolia.feature_home.ui

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The groups screen opens for the signed-in user: its view model, as Koin builds it, reads the user kept on sign-in. */
@RunWith(AndroidJUnit4::class)
class GroupsMvpFragmentTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    private val server = StubServer.start(account = Account("ann@example.org"))

    @After
    fun stop() = server.stop()

    @Test
    fun groupsScreenNamesTheSignedInUser() {
        ApiHosts.apiUrl = server.baseUrl
        ApplicationProvider.getApplicationContext<App>()
        StubSession.signIn(server)
        runBlocking { GlobalContext.get().get<GetRemoteCurrentUserUseCase>()() }
        val activity = NavHostActivity.start()
        val fragment = GroupsMvpFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        NavHostActivity.idleUntil { fragment.toolbar.title == "ann@example.org" }
        assertEquals("ann@example.org", fragment.toolbar.title)
    }
}
