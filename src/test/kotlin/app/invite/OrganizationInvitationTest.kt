package app.invite

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.dao.IdentityDao
import com.quarolia.domain.usecase.premium.IsUserPremiumUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import mvi.StateStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class OrganizationInvitationTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    private lateinit var server: StubServer
    private lateinit var viewModel: OrganizationInvitationViewModel

    @Before
    fun start() = runBlocking {
        server = StubServer.start(account = Account("ann@example.org"))
        ApiHosts.apiUrl = server.baseUrl
        ApplicationProvider.getApplicationContext<App>()
        val identity = StubSession.signedInIdentity(server)
        GlobalContext.get().get<IdentityDao>().insertIdentity(identity)
        server.invite("ann@example.org", "acme")
        viewModel = GlobalContext.get().get()
    }

    @After
    fun stop() = server.stop()

    private fun run(event: InvitationEvent) {
        viewModel.onViewEvent(event)
        NavHostActivity.idleUntil { viewModel.state.stateStatus != StateStatus.Idle }
    }

    /** 15.2: accepting joins the organization on the server, clears the invite and marks the user premium. */
    @Test
    fun acceptJoinsTheOrganization() = runBlocking {
        run(InvitationEvent.AcceptInvite("acme"))
        assertEquals(ScreenState.LoadingState, viewModel.state.stateStatus)
        val user = GetRemoteCurrentUserUseCase()()
        assertTrue(user.organizationInvites.isEmpty())
        assertEquals("acme", user.organizationUser?.organization?.uuid)
        assertTrue(IsUserPremiumUseCase(GlobalContext.get().get())())
    }

    /** 15.3: declining clears the invite without joining or unlocking premium. */
    @Test
    fun declineLeavesTheOrganization() = runBlocking {
        run(InvitationEvent.DeclineInvite("acme"))
        val user = GetRemoteCurrentUserUseCase()()
        assertTrue(user.organizationInvites.isEmpty())
        assertNull(user.organizationUser)
        assertFalse(IsUserPremiumUseCase(GlobalContext.get().get())())
    }
}
