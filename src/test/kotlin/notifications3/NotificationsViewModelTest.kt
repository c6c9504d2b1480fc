/*
 * Tests the notifications view model, taken from Koin's global context, against a stub server that
 * also holds a second account. Before each test, an identity is signed in and unlocked, and the
 * field keeps it for building notifications. Each test stores notifications through the insert use
 * case, sends an event through process, and then idles until either the view model's state or the
 * first effect it emits shows the outcome. The server's pending shares and the locally observed
 * notifications are checked afterwards.
 */
package notifications3

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.share.notifications.ShareNotificationActions
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.notifications.InsertNotificationUseCase
import com.quarolia.domain.usecase.notifications.ObserveNotificationsDataUseCase
import com.quarolia.stubs.server.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The notifications list (9.1) and accepting a share invitation from it (9.3), refused or not, through the screen's view model as Koin builds it. */
@RunWith(AndroidJUnit4::class)
class NotificationsViewModelTest : ServerTest(StubServerRule(others = listOf(Account("bob@example.org")))) {
    /**
     * Set anew before each test by start; invite reads its first key, so invite works only after
     * start has run.
     */
    private lateinit var ann: Identity

    @Before
    fun start() = runBlocking<Unit> {
        // Gives the identity that every notification below is addressed to, through its first key.
        ann = StubSession.signedInIdentity(server)
        // Unlocks the identity with the password the stub sessions use, so later use cases act on
        // an unlocked identity.
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
    }



    /**
     * Builds an access invitation from the other account; tests vary the id, the date (used for
     * ordering) and the target locker.
     */
    private fun invite(id: String, date: Long, locker: String = "l-1") =
        Notification(id, locker, "Papers", "bob@example.org", date, NotificationType.ACCESS_INVITE, identityKeyId = ann.keys.first().identityKeyId)

    @Test
    fun listsTheNotificationsNewestFirst() = runBlocking<Unit> {
        val insert = GlobalContext.get().get<InsertNotificationUseCase>()
        // The older one is stored first, so newest-first order (200 before 100) cannot come from
        // insertion order alone.
        insert(invite("older", 100L))
        insert(invite("newer", 200L))
        val viewModel = GlobalContext.get().get<NotificationsViewModel>()
        viewModel.process(NotificationsViewEvent.ObserveNotifications)
        // Reading the list before Loaded could see an earlier, still-empty state.
        NavHostActivity.idleUntil { viewModel.state.stateStatus == NotificationsStatus.Loaded }
        assertEquals(listOf("newer", "older"), viewModel.state.notifications.map { it.id })
    }

    @Test
    fun acceptingAnInvitationAcceptsItOnTheServerAndClearsIt() = runBlocking<Unit> {
        // Bob shares his locker "Papers" with Ann: her key waits as a pending invitation.
        val papers = StubSession.shareLockerFromBob(server, ann)
        // A local function, so each call reads the server's pending shares at that moment, once
        // before accepting and once after.
        fun pending() = StubSession.pendingShares(server)
        // Searching for the id in quotes matches it as a whole JSON string, not as part of a
        // longer id.
        assertTrue(pending().contains("\"$papers\""))
        // The notification targets the locker that was actually shared, so accepting it has a real
        // share to act on.
        val notification = invite("n-1", 100L, papers)
        GlobalContext.get().get<InsertNotificationUseCase>()(notification)

        val viewModel = GlobalContext.get().get<NotificationsViewModel>()
        // The wait for the first effect starts before the event is sent, so it covers an effect
        // emitted while the event is handled.
        val effect = async(Dispatchers.Default) { viewModel.effect.first() }
        viewModel.process(NotificationsViewEvent.HandleNotificationItem(notification.id, notification.targetId,
            notification.identityKeyId, notification.targetGroup, ShareNotificationActions.AcceptAction))
        NavHostActivity.idleUntil { effect.isCompleted }
        // A success result carries the action and the id of the notification it handled.
        assertEquals(NotificationActionResult.HandleSuccess(ShareNotificationActions.AcceptAction, "n-1"), effect.getCompleted())
        assertFalse(pending().contains("\"$papers\""))
        // The first emission is empty, so the accepted notification was also removed from local
        // storage.
        assertEquals(emptyList<Notification>(), ObserveNotificationsDataUseCase()().first())
    }

    @Test
    fun anInvitationTheServerRefusesStaysListed() = runBlocking<Unit> {
        val notification = invite("n-1", 100L)
        GlobalContext.get().get<InsertNotificationUseCase>()(notification)
        // Signed out: the server answers 401 and the handler reports the action as failed.
        GlobalContext.get().get<Preferences>().run { setString("TOKEN", ""); setString("RENEW_TOKEN", "") }
        val viewModel = GlobalContext.get().get<NotificationsViewModel>()
        val effect = async(Dispatchers.Default) { viewModel.effect.first() }
        viewModel.process(NotificationsViewEvent.HandleNotificationItem(notification.id, notification.targetId,
            notification.identityKeyId, notification.targetGroup, ShareNotificationActions.AcceptAction))
        NavHostActivity.idleUntil { effect.isCompleted }
        // A refusal yields HandleError with the same action and id that a success would carry.
        assertEquals(NotificationActionResult.HandleError(ShareNotificationActions.AcceptAction, "n-1"), effect.getCompleted())
        // The notification is still stored after the failed accept.
        assertEquals(listOf("n-1"), ObserveNotificationsDataUseCase()().first().map { it.id })
    }
}
