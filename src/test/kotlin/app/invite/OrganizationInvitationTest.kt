/*
 * Tests the organization invitation view model against the stub server. Before each test, a
 * signed-in identity is stored in IdentityDao, the server invites the account to acme, and Koin
 * builds the view model. run sends one view event and steps the looper until the state leaves
 * Idle. Each test then checks the server's current user, premium status or screen state: accepting
 * must join and create the root folder, while declining must only drop that invite.
 */
package app.invite

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.dao.IdentityDao
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.premium.IsUserPremiumUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import kotlinx.coroutines.runBlocking
import mvi.StateStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class OrganizationInvitationTest : ServerTest() {
    private lateinit var viewModel: OrganizationInvitationViewModel

    @Before
    fun start() = runBlocking {
        val identity = StubSession.signedInIdentity(server)
        GlobalContext.get().get<IdentityDao>().insertIdentity(identity)
        server.invite("ann@example.org", "acme")
        viewModel = GlobalContext.get().get()
    }

    private fun run(event: InvitationEvent) {
        viewModel.onViewEvent(event)
        // Waits only until the status leaves Idle, so each test checks the first non-Idle status
        // the view model reaches.
        NavHostActivity.idleUntil { viewModel.state.stateStatus != StateStatus.Idle }
    }

    /** 15.2: accepting joins the organization on the server, clears the invite, marks the user premium and creates the root folder. */
    @Test
    fun acceptJoinsTheOrganization() = runBlocking {
        run(InvitationEvent.AcceptInvite("acme"))
        // Accepting leaves the status at LoadingState. Compare declining one of two invites, which
        // leaves it at ContentState.
        assertEquals(ScreenState.LoadingState, viewModel.state.stateStatus)
        val user = GetRemoteCurrentUserUseCase()()
        assertTrue(user.organizationInvites.isEmpty())
        assertEquals("acme", user.organizationUser?.organization?.uuid)
        // IsUserPremiumUseCase gets its dependency from Koin by type; it is true here and must be
        // false after a decline.
        assertTrue(IsUserPremiumUseCase(GlobalContext.get().get())())
        // A non-null root from getLockers shows that accepting created the root folder.
        assertNotNull(GlobalContext.get().get<SelsaNixRepository>().getLockers().root)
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

    /** 15.3 with two invites: declining one keeps the screen on the other. */
    @Test
    fun declineKeepsTheOtherInvite() = runBlocking {
        server.invite("ann@example.org", "globex")
        run(InvitationEvent.DeclineInvite("acme"))
        // With globex still pending, the screen returns to content and lists only globex's invite.
        assertEquals(ScreenState.ContentState, viewModel.state.stateStatus)
        assertEquals(listOf("globex"), viewModel.state.user?.organizationInvites?.map { it.organization.uuid })
    }
}
