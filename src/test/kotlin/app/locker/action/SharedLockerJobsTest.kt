package app.locker.action

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.awaitUntil
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.NotificationsRepository
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.Receiver
import com.quarolia.domain.usecase.share.AcceptShareInviteUseCase
import com.quarolia.domain.usecase.share.CreateShareUseCase
import com.quarolia.stubs.server.Account
import kotlinx.coroutines.runBlocking
import locker.LockerEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The Shared tab's jobs on Ann's shared view model as Koin builds it, with Bob and Carol on the stub server. */
@RunWith(AndroidJUnit4::class)
class SharedLockerJobsTest : ServerTest(StubServerRule(others = listOf(Account("bob@example.org", id = 2), Account("carol@example.org", id = 3)))) {
    private lateinit var viewModel: OperationsSharedViewModel
    private lateinit var ann: Identity

    @Before
    fun signIn() = runBlocking {
        ann = StubSession.signedInIdentity(stub.server)
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        GlobalContext.get().get<GetRemoteLockersUseCase>()()
        viewModel = GlobalContext.get().get()
    }

    /** 2.21: Ann leaves the locker Bob shared with her (the Shared tab's delete): it leaves her list, and Bob keeps it. */
    @Test
    fun leavingASharedLockerDropsItForTheReceiverOnly() {
        val papers = accepted()
        viewModel.processViewEvent(LockerAction.DeleteLockers(viewModel.state.lockers))
        await { state -> state.isItemsLoaded && state.lockers.isEmpty() }
        val bobs = StubSession.call(stub.server, StubSession.token(stub.server, "bob@example.org"), "GET", "v2/users/identities/items/$papers", null)
        assertFalse(bobs, bobs.contains("\"deleted_at\":\"2"))
        assertEquals(emptyList<String>(), viewModel.state.lockers.map { it.title })
    }

    /** 2.21, 9.5: Bob takes Ann's access away; removing the locker clears its notice, and the refreshed list no longer holds it. */
    @Test
    fun revokedLockerIsRemovedWithItsNotice() {
        val papers = accepted()
        val annKey = ann.keys.first().identityKeyId
        StubSession.call(stub.server, StubSession.token(stub.server, "bob@example.org"), "DELETE", "v2/users/identities/items/share",
            """[{"item_id":"$papers","keys":["$annKey"]}]""")
        val notices = GlobalContext.get().get<NotificationsRepository>()
        runBlocking { notices.insertNotification(Notification("n-1", papers, "Papers", "bob@example.org", 100L, NotificationType.ACCESS_REMOVED, identityKeyId = annKey)) }
        viewModel.processViewEvent(LockerAction.RemoveSharedLocker(papers, null))
        await { state -> state.isItemsLoaded && state.lockers.isEmpty() }
        NavHostActivity.awaitUntil { runBlocking { notices.getNotification(papers) }.isEmpty() }
        assertEquals(emptyList<String>(), viewModel.state.lockers.map { it.title })
    }

    /** Bob shares "Papers" with Ann, she accepts, and her list shows it. Returns its id. */
    private fun accepted(): String {
        val papers = runBlocking { StubSession.shareLockerFromBob(stub.server, ann).also { AcceptShareInviteUseCase()(it, ann.keys.first().identityKeyId) } }
        viewModel.processViewEvent(LockerAction.Refresh)
        await { state -> state.lockers.any { it.id == papers } }
        return papers
    }

    /** 2.22: Ann shared her locker with Carol before Carol had keys; once Carol has them, the Shared tab's resume seals it to her. */
    @Test
    fun pendingShareIsSealedOnceTheReceiverHasKeys() {
        viewModel.processViewEvent(LockerAction.Refresh)
        await { it.isItemsLoaded }
        viewModel.processViewEvent(LockerAction.CreateLocker("Papers"))
        await { state -> state.lockers.any { it.title == "Papers" } }
        val papers = viewModel.state.lockers.single()
        runBlocking {
            CreateShareUseCase()(listOf(Receiver(EmailStatus.EmailB2C(), value = "carol@example.org")), papers)
            StubSession.publishKeys(stub.server, "carol@example.org", ann)
        }
        val carol = StubSession.token(stub.server, "carol@example.org")
        fun carolsInvites() = StubSession.call(stub.server, carol, "GET", "v2/users/identities/items/shares", null)
        assertFalse(carolsInvites().contains(papers.id))

        viewModel.processViewEvent(LockerEvent.Resumed)
        NavHostActivity.awaitUntil { carolsInvites().contains(papers.id) }
        assertTrue(carolsInvites().contains("\"item_id\":\"${papers.id}\""))
    }

    /** Runs the main looper until the view model's state meets [done]. */
    private fun await(done: (SharedViewState) -> Boolean) = awaitUntil({ viewModel.state }) { done(viewModel.state) }
}
