package app.selremex.ui

import android.content.Intent
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.navigation.LockerActionNavigation
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.notifications.Attributes
import com.quarolia.domain.model.notifications.Event
import com.quarolia.domain.model.notifications.EventType
import com.quarolia.domain.model.notifications.Message
import com.quarolia.domain.model.notifications.MessageData
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.Receiver
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.role.ChangeReceiverRoleUseCase
import com.quarolia.domain.usecase.share.AcceptShareInviteUseCase
import com.quarolia.domain.usecase.share.CreateShareUseCase
import com.quarolia.feature_share.R
import com.quarolia.stubs.server.Account
import com.quarolia.ui.databinding.ViewPersonAccessInfoViewBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

/** The locker's access list, its people tab (6.1, 6.4, 6.5, 6.6), opened as the locker sheet's Share row opens it, on the stub server. */
@RunWith(AndroidJUnit4::class)
class SelreMexViaEmailFragmentTest : ServerTest(StubServerRule(others = listOf(Account(BOB, id = 2), Account(CARL, id = 3)))) {
    companion object {
        private const val ANN = "ann@example.org"
        private const val BOB = "bob@example.org"
        private const val CARL = "carl@example.org"
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val koinApp get() = GlobalContext.get()

    @Before
    fun signIn() = signInUnlocked(stub.server)

    // The sheet's closing animation runs on this rule's clock, not the looper's: left running, the rule's teardown cancels it,
    // and the state that writes posts Compose's global frame dispatch after the last idle; Robolectric drops that message and
    // the main thread's AndroidUiDispatcher, which outlives the test, waits for it for good (later tests' Compose never redraws).
    @After
    fun settle() = compose.waitForIdle()

    /** 6.1: Ann's locker, shared with Bob, lists her as its owner and Bob with his role. */
    @Test
    fun whoHasAccessIsListed() {
        val activity = openAccessList(sharedWithBob(RoleType.EDITOR))
        assertEquals(listOf(listOf(ANN, "Owner"), listOf(BOB, "Can edit")), people(activity))
    }

    /** 6.4: the owner makes the editor a viewer from his row's sheet. */
    @Test
    fun receiverIsMadeViewer() {
        val activity = openAccessList(sharedWithBob(RoleType.EDITOR))
        openSheetOf(activity, BOB)
        compose.onNodeWithTag("selreMexSheet-role-VIEWER").performClick()
        NavHostActivity.idleUntil { people(activity).contains(listOf(BOB, "View only")) }
        assertEquals(listOf(listOf(ANN, "Owner"), listOf(BOB, "View only")), people(activity))
    }

    /** 6.5: the owner takes Bob's access away; he is off the list and off the locker's keys. */
    @Test
    fun accessIsRemoved() {
        val activity = openAccessList(sharedWithBob(RoleType.EDITOR))
        openSheetOf(activity, BOB)
        compose.onNodeWithTag("selreMexSheet-remove").performClick()
        confirm("Remove")
        NavHostActivity.idleUntil { people(activity).size == 1 }
        assertEquals(listOf(listOf(ANN, "Owner")), people(activity))
        assertEquals(listOf(ANN), lockers().single().sharedEmails.map { it.email })
    }

    /** 6.7, 17.21: Ann makes Bob a viewer on another of her devices; the real-time permission-change event (the MQTT client's local broadcast, to ShareUpdateBroadcastReceiver) refreshes the open list. */
    @Test
    fun permissionChangedElsewhereRefreshesTheList() {
        val papers = sharedWithBob(RoleType.EDITOR)
        val activity = openAccessList(papers)
        runBlocking { koinApp.get<ChangeReceiverRoleUseCase>()(papers, papers.sharedEmails.single { it.email == BOB }, RoleType.VIEWER) }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("com.quarolia.MQTT_MESSAGE_RECEIVED").putExtra("MQTT_MESSAGE_DATA",
            Message(MessageData(Event(EventType.ITEM_SHARE_PERMISSION_CHANGE, Attributes(itemId = papers.id))))))
        NavHostActivity.idleUntil { people(activity).contains(listOf(BOB, "View only")) }
        assertEquals(listOf(listOf(ANN, "Owner"), listOf(BOB, "View only")), people(activity))
    }

    /** 6.6: Ann, who accepted Bob's locker, leaves it; it is no longer hers. */
    @Test
    fun receiverLeavesSharedLocker() = runBlocking {
        val ann = koinApp.get<IdentityRepository>().getLocalIdentity()
        val papers = StubSession.shareLockerFromBob(stub.server, ann)
        AcceptShareInviteUseCase()(papers, ann.keys.first().identityKeyId)
        val activity = openAccessList(lockers().single())
        assertEquals(listOf(listOf(BOB, "Owner"), listOf(ANN, "View only")), people(activity))

        row(activity, ANN).detailText.performClick()
        confirm("Leave")
        NavHostActivity.idleUntil { lockers().isEmpty() }
        assertEquals(emptyList<LockerItem>(), lockers())
    }

    /** 6.1: to Ann, an editor of Bob's locker, Carl's row tells that only its owner changes his access. */
    @Test
    fun anEditorIsToldThatOnlyTheOwnerChangesOthers() = runBlocking {
        val ann = koinApp.get<IdentityRepository>().getLocalIdentity()
        val carl = StubSession.signedInIdentity(stub.server, CARL)
        val papers = StubSession.shareLockerFromBob(stub.server, ann, RoleType.EDITOR, listOf(CARL))
        StubSession.call(stub.server, StubSession.token(stub.server, CARL), "POST", "v2/users/identities/items/shares/accept",
            """{"identity_key_id":"${carl.keys.first().identityKeyId}","items":[{"item_id":"$papers"}]}""")
        AcceptShareInviteUseCase()(papers, ann.keys.first().identityKeyId)
        val activity = openAccessList(lockers().single())
        assertEquals(listOf(CARL, "Only the owner can change permissions"), people(activity).single { it[0] == CARL })
    }

    /** Ann makes "Papers" and shares it with Bob as [role] through the app's share use case; Bob accepts. Her lockers then. */
    private fun sharedWithBob(role: RoleType): LockerItem = runBlocking {
        val bob = StubSession.signedInIdentity(stub.server, BOB)
        StubSession.signIn(stub.server, ANN)
        val papers = koinApp.get<CreateLockerUseCase>()("Papers", lockersData().root!!).lockers.single()
        koinApp.get<CreateShareUseCase>()(listOf(Receiver(EmailStatus.EmailB2C(), value = BOB)), papers, null, role)
        StubSession.call(stub.server, StubSession.token(stub.server, BOB), "POST", "v2/users/identities/items/shares/accept",
            """{"identity_key_id":"${bob.keys.first().identityKeyId}","items":[{"item_id":"${papers.id}"}]}""")
        lockers().single()
    }

    private fun lockersData() = runBlocking { koinApp.get<GetRemoteLockersUseCase>()() }
    private fun lockers() = lockersData().lockers

    private fun openAccessList(locker: LockerItem): NavHostActivity {
        val activity = NavHostActivity.start()
        // As the locker sheet's Share row does, with the lockers' root folder.
        koinApp.get<LockerActionNavigation>().navigateToSelreMex(locker, lockersData().root)
        NavHostActivity.idleUntil { people(activity).size == locker.sharedEmails.size }
        return activity
    }

    private fun rows(activity: NavHostActivity): List<ViewPersonAccessInfoViewBinding> =
        activity.window.decorView.descendants().filterIsInstance<RecyclerView>().filter { it.id == R.id.share_recipient_list_view }
            .flatMap { list -> (0 until list.childCount).map { ViewPersonAccessInfoViewBinding.bind(list.getChildAt(it)) } }

    private fun row(activity: NavHostActivity, email: String) = rows(activity).single { it.titleText.text.toString() == email }

    /** Each row's person and role, as the list shows them. */
    private fun people(activity: NavHostActivity) = rows(activity).map { listOf(it.titleText.text.toString(), it.subtitleText.text.toString()) }

    private fun openSheetOf(activity: NavHostActivity, email: String) {
        row(activity, email).indicator.performClick()
        compose.waitForIdle()
    }

    /** Taps the confirmation dialog's button named [button]. */
    private fun confirm(button: String) {
        NavHostActivity.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().window!!.decorView.descendants().filterIsInstance<TextView>().single { it.text.toString() == button }
            .performClick()
    }
}
