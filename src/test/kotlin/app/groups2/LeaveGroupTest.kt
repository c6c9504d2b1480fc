package app.groups2

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.group.GroupAction
import app.group.SimpleHomeAction
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.domain.usecase.token.GetUserGroupsIdsUseCase
import com.quarolia.stubs.server.Account
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import mvi.StateStatus
import org.robolectric.shadows.ShadowLooper

/** Listing my groups (8.1), opening one (8.6) and leaving one (8.5): the group's and the leave modal's view models, as Koin builds them, show Bob's group to Ann and take her out of it on the server. */
@RunWith(AndroidJUnit4::class)
class LeaveGroupTest : ServerTest(StubServerRule(others = listOf(Account("bob@example.org")))) {
    private lateinit var ann: Identity

    @Before
    fun start() = runBlocking<Unit> {
        ann = StubSession.signedInIdentity(server)
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        val root = GlobalContext.get().get<SelsaNixRepository>().createRootFolder().root!!
        GlobalContext.get().get<SetRootFolderItemIdUseCase>()(root.itemId)
        // Bob owns the group "Team" and adds Ann's key to it (the group's key sealed to her root folder key).
        StubSession.addToBobsGroup(server, ann, root.rootFolderKeyPair.second)
    }



    private fun annsGroups() = StubSession.call(server, GlobalContext.get().get<Preferences>().getString("TOKEN"),
        "GET", "v1/users/self/identities/${ann.identityId}/groups", null)

    @Test
    fun myGroupsAreListedUnderMyRootFolder() = runBlocking<Unit> {
        assertEquals(listOf("g-1"), GlobalContext.get().get<GetUserGroupsIdsUseCase>()())
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun leavingTakesTheGroupOffMyList() = runBlocking<Unit> {
        assertTrue(annsGroups().contains("\"g-1\""))
        val viewModel = GlobalContext.get().get<LeaveGroupModalViewModel>()
        viewModel.handleIntent(GroupAction.Initialize("g-1"))
        val subscribed = CompletableDeferred<Unit>()
        val effect = async(Dispatchers.Default) { viewModel.intentFlow.onSubscription { subscribed.complete(Unit) }.first() }
        subscribed.await()
        viewModel.handleIntent(GroupAction.Clear)
        // The view model resumes on the main looper, which this test thread drives.
        val deadline = System.currentTimeMillis() + 10_000
        while (!effect.isCompleted && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(SimpleHomeAction.FirstAction, effect.getCompleted())
        assertFalse(annsGroups().contains("\"g-1\""))
    }

    @Test
    fun openingAGroupShowsItsNameAndLockers() = runBlocking<Unit> {
        GetRemoteCurrentUserUseCase()() // as the splash does at start
        val viewModel = GlobalContext.get().get<GroupViewModel> { parametersOf("g-1") }
        // The view model resumes on the main looper, which this test thread drives.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.stateStatus != StateStatus.Success && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        val state = viewModel.state.value
        assertEquals(StateStatus.Success, state.stateStatus)
        assertEquals("Team", state.group.title)
        assertEquals("ann@example.org", state.userEmail)
        // No locker is shared with the group yet.
        assertEquals(emptyList<Any>(), state.items)
    }
}
