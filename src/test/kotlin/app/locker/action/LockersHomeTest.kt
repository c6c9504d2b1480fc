package app.locker.action

import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.actionsheets.proxy
import com.quarolia.actionsheets.unlocked
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.awaitUntil
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.notifications.Attributes
import com.quarolia.domain.model.notifications.Event
import com.quarolia.domain.model.notifications.EventType
import com.quarolia.domain.model.notifications.Message
import com.quarolia.domain.model.notifications.MessageData
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.notifications.GetNotificationByGroupAndTypeUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.domain.usecase.toggle.override.OverrideToggleValueUseCase
import kotlinx.coroutines.runBlocking
import messaging.MqttMessageReceiver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/** The home screen's lockers jobs, driven through the shared view model as Koin builds it, against the stub server. */
@RunWith(AndroidJUnit4::class)
class LockersHomeTest : ServerTest() {
    private lateinit var viewModel: OperationsSharedViewModel

    @Before
    fun signIn() = runBlocking {
        val identity = StubSession.signedInIdentity(stub.server)
        loadKoinModules(module {
            single { unlocked(identity) }
            // The transfers' executor (its workers are not in the build yet): these jobs call none of it.
            single<OperationExecutor> { proxy(OperationExecutor::class.java) { _ -> null } }
        })
        GlobalContext.get().get<GetRemoteLockersUseCase>()()
        viewModel = GlobalContext.get().get()
    }

    /** 2.1, 2.3: the list loads (empty), and a created locker shows in it. */
    @Test
    fun lockersListLoadsAndCreatedLockerShows() {
        viewModel.processViewEvent(LockerAction.Refresh)
        await { it.isItemsLoaded }
        assertEquals(emptyList<String>(), viewModel.state.currentItems.map { it.title })
        viewModel.processViewEvent(LockerAction.CreateLocker("Papers"))
        await { state -> state.currentItems.any { it.title == "Papers" } }
        assertEquals(listOf("Papers"), viewModel.state.lockers.map { it.title })
    }

    /** 2.2, 2.4, 2.10, 2.13: open a locker, create a folder in it, open it, go back, rename it, move it to the trash. */
    @Test
    fun folderInLockerIsCreatedOpenedRenamedAndTrashed() {
        OverrideToggleValueUseCase()(FeatureToggle.TRASH_BIN.key, true)
        val bills = billsInPapers()
        // The create-folder dialog's name check: a name already in this folder is taken.
        assertEquals(listOf(false, true), listOf("Bills", "Taxes").map { viewModel.checkNameAvailable(it) })
        viewModel.processViewEvent(LockerAction.ItemClick(bills))
        await { it.selectedFolder?.id == bills.id }
        assertEquals(listOf("Bills"), viewModel.state.navigationPath.map { it.title } + viewModel.state.selectedFolder!!.title)
        viewModel.processViewEvent(LockerAction.OnBackPressed)
        await { it.selectedFolder is LockerItem }
        viewModel.processViewEvent(LockerAction.RenameFolder("Receipts", bills))
        await { state -> state.currentItems.map { it.title } == listOf("Receipts") }
        viewModel.processViewEvent(LockerAction.SoftDeleteItems(viewModel.state.currentItems))
        await { it.currentItems.isEmpty() }
        val tree = runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()() }.lockers.single().decryptedTree.tree
        assertEquals(listOf("/" to false, "Receipts" to true), tree.map { it.path to it.isDeleted })
    }

    /** 2.4, with the new transfers' navigation: back from a folder at the locker's top shows the locker again. */
    @Test
    fun backFromAFolderReachesItsLockerWithNewTransfers() {
        OverrideToggleValueUseCase()(FeatureToggle.NEW_TRANSFERS.key, true)
        viewModel.processViewEvent(LockerAction.ItemClick(billsInPapers()))
        await { it.selectedFolder is FolderItem }
        viewModel.processViewEvent(LockerAction.OnBackPressed)
        await { it.selectedFolder is LockerItem }
        assertEquals(listOf("Bills"), viewModel.state.currentItems.map { it.title })
    }

    /** 17.5: a group event on the real-time channel, received as MainActivity registers the receiver, stores its two notices. */
    @Test
    fun addedToGroupEventStoresItsNotices() {
        runBlocking { GetRemoteCurrentUserUseCase()() } // as the splash does at start
        val receiver = GlobalContext.get().get<MqttMessageReceiver>()
        receiver.sharedViewModel = viewModel
        val broadcasts = LocalBroadcastManager.getInstance(receiver.context)
        broadcasts.registerReceiver(receiver, IntentFilter("com.quarolia.MQTT_MESSAGE_RECEIVED"))
        val attributes = Attributes(groupId = "g1", groupTitle = "Team", userEmail = "ann@example.com", sentAt = "2026-01-02T10:00:00Z")
        val message = Message(MessageData(Event(EventType.ITEM_SHARE_ADDED_TO_GROUP, attributes)))
        broadcasts.sendBroadcast(Intent("com.quarolia.MQTT_MESSAGE_RECEIVED").putExtra("MQTT_MESSAGE_DATA", message))
        val notices = { type: NotificationType -> runBlocking { GetNotificationByGroupAndTypeUseCase()("Team", type) } }
        await { _ -> listOf(NotificationType.ACCESS_TO_GROUP_ADDED, NotificationType.USER_ADDED_TO_GROUP).all { notices(it).isNotEmpty() } }
        assertEquals("ann@example.com", notices(NotificationType.USER_ADDED_TO_GROUP).single().from)
    }

    /** The list loads, "Papers" is created and opened, and folder "Bills" is made in it; gives Bills. */
    private fun billsInPapers(): FolderItem {
        viewModel.processViewEvent(LockerAction.Refresh)
        await { it.isItemsLoaded }
        viewModel.processViewEvent(LockerAction.CreateLocker("Papers"))
        await { state -> state.currentItems.any { it.title == "Papers" } }
        viewModel.processViewEvent(LockerAction.ItemClick(viewModel.state.currentItems.single()))
        await { it.selectedLocker?.title == "Papers" }
        viewModel.processViewEvent(LockerAction.CreateFolder("Bills"))
        await { state -> state.currentItems.map { it.title } == listOf("Bills") }
        return viewModel.state.currentItems.single() as FolderItem
    }

    /** Runs the main looper until the view model's state meets [done]. */
    private fun await(done: (SharedViewState) -> Boolean) = awaitUntil({ viewModel.state }) { done(viewModel.state) }
}
