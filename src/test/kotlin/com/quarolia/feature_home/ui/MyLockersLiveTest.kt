/*
 * Starts MainActivity from the launcher intent for a premium account on the stub server, unlocks
 * it, and then changes data from outside the screen. Changes come through use cases and
 * repositories that write to the server directly, through local broadcasts carrying real-time
 * messages, and through a notification's saved intent or a deep link. Each test then checks what
 * My lockers lists, through the activity-scoped view model's state and the fragment's adapter, or
 * what the server now holds, through paths. unlocked assigns controller, which nav, lockers and
 * shown all read, so unlocked comes first in every test. idleUntil with a condition that never
 * holds is used to let queued work run before a check of settled state.
 */
package com.quarolia.feature_home.ui

import action.OperationsSharedViewModel
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.quarolia.actionsheets.descendants
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import android.net.Uri
import com.quarolia.feature_sync.view.NewSyncFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.navigation.NavigationDirections
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.domain.interfaces.FeatureTogglePrefsStore
import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.model.items.ItemType
import com.quarolia.domain.model.locker.CatalogData
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.share.IdentityKeyPair
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.stubs.server.Account
import items.repository.ItemsRemoteRepository
import lockers.LockerRepository
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.UUID
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.notifications.Attributes
import com.quarolia.domain.model.notifications.Event
import com.quarolia.domain.model.notifications.EventType
import com.quarolia.domain.model.notifications.Message
import com.quarolia.domain.model.notifications.MessageData
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.toggle.override.OverrideToggleValueUseCase
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** My lockers from the app's start: moved from outside the screen by items changed on another device (2.24), by a transfer
 *  notification's tap (2.23), by the files a request link received (7.6; Ann is premium, so her request links collect); the trash's
 *  purge on load (5.9); and its locker menu (2.29). */
@RunWith(AndroidJUnit4::class)
class MyLockersLiveTest : ServerTest(StubServerRule(Account("ann@example.org", subscription = "premium"))) {
    /**
     * This getter returns the application context typed as the app class, used for broadcasts, the
     * package manager and system services.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * This is assigned only by unlocked and kept so later intents can be delivered to the same
     * running activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val nav get() = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    /**
     * The view model is fetched from the current activity on each access, so its state is always
     * read fresh.
     */
    private val lockers get() = controller.get().getViewModel<OperationsSharedViewModel>()

    /** 2.24: Ann's other device makes a locker; the item_update the real-time channel then brings lists it on My lockers. */
    @Test
    fun itemUpdateFromAnotherDeviceRefreshesTheLockers() {
        unlocked()
        NavHostActivity.awaitUntil({ lockers.state }) { lockers.state.isItemsLoaded }
        // The locker is created through the use case rather than the screen, so My lockers does
        // not list it yet.
        val papers = createLocker()
        // Queued work is allowed to run first, so the empty list checked next is not simply an
        // early read.
        NavHostActivity.idleUntil { false }
        assertEquals(emptyList<String>(), shown())

        // The broadcast carries an item_update event for the new locker's item id, under the
        // action and extra key the app's receiver handles.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.quarolia.MQTT_MESSAGE_UPDATE_RECEIVED").putExtra("MQTT_MESSAGE_DATA",
            Message(MessageData(Event(EventType.ITEM_UPDATE, Attributes(itemId = papers.treeItem.itemId))))))
        NavHostActivity.awaitUntil({ lockers.state }) { shown() == listOf("Papers") }
    }

    /** 2.23: tapped on the Shared tab, the notification of an upload into Papers opens it on My lockers, with its files. */
    @Test
    fun transferNotificationTapOpensItsLocker() {
        // The new-transfers toggle is overridden before the app starts, so the notification is
        // built from the stored sync records.
        OverrideToggleValueUseCase()(FeatureToggle.NEW_TRANSFERS.key, true)
        unlocked()
        val papers = createLocker()
        // A file entry for note.txt is appended to the locker's tree, so the opened locker has one
        // file to list.
        val note = TreeObject("", UUID.randomUUID().toString(), 1, "note.txt", 3, ContentType.FILE, iv = "", encKey = "", tag = "", url = "files/note")
        // updateTree writes the locker's current tree plus the new entry.
        runBlocking { GlobalContext.get().get<LockerRepository>().updateTree(papers, papers.decryptedTree.tree + note) }
        lockers.processViewEvent(LockerAction.Refresh)
        NavHostActivity.awaitUntil({ lockers.state }) { lockers.state.lockers.isNotEmpty() }
        runBlocking {
            // A completed upload record is tied to the locker's id. updateOperationsNotifications
            // then posts a notification built from the stored records.
            GlobalContext.get().get<SyncRepository>().insertSyncData(listOf(SyncData("up", lockerId = papers.id,
                name = "note.txt", type = SyncDataType.UPLOAD, status = SyncDataStatus.COMPLETE, startTime = 1)))
            GlobalContext.get().get<OperationsNotificationManager>().updateOperationsNotifications()
        }
        // single requires exactly one posted notification. The intent behind its content
        // PendingIntent is taken out through the shadows so it can be delivered by hand.
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
        // Navigating to the Shared tab first means the tap itself has to bring the screen back to
        // My lockers.
        nav.navigate(NavigationDirections.actionToSharedLockersFragment())

        // newIntent delivers the tap's intent to the running activity, rather than starting a new
        // one.
        controller.newIntent(tap)
        NavHostActivity.awaitUntil({ lockers.state }) { lockers.state.selectedLocker?.title == "Papers" }
        assertEquals(R.id.myLockerFragment, nav.currentDestination?.id)
        // The refreshes the tap and the Shared tab started end after the open and keep it.
        NavHostActivity.idleUntil { false }
        assertEquals("Papers", lockers.state.selectedLocker?.title)
        assertEquals(listOf("note.txt"), shown())
    }

    /** 10.1 with the old transfers: the sync link a transfer notification carries (SyncNotifications) opens the transfers. */
    @Test
    fun syncLinkOpensTheTransfers() {
        unlocked()
        // The launcher intent carries the sync link as its data and is delivered to the already
        // running activity.
        controller.newIntent(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(Uri.parse("app://securevault.example/sync")))
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.personalSpaceFragment }
        // The destination alone is not enough here: the nav host's primary fragment must also be
        // the sync screen.
        assertTrue((controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment is NewSyncFragment)
    }

    /** 7.6, 10.12: when the upload sessions of Papers' and Invoices' request links end, the files that each page uploaded go
     *  into its locker. */
    @Test
    fun filesARequestLinkReceivedAreCollectedIntoTheirLocker() {
        unlocked()
        // The request-files toggle value is stored after unlocking, before any locker or request
        // upload exists.
        GlobalContext.get().get<FeatureTogglePrefsStore>().storeIntToggleValue(FeatureToggle.REQUEST_FILES, 3)
        val papers = createLocker()
        val invoices = createLocker("Invoices")
        // Each locker gets one file through its own request link, so a file collected into the
        // wrong locker would show in the path checks.
        uploadThroughRequestLink(papers, "scan.pdf")
        uploadThroughRequestLink(invoices, "invoice-7781.txt")
        lockers.processViewEvent(LockerAction.Refresh)
        NavHostActivity.awaitUntil({ lockers.state }) { lockers.state.lockers.isNotEmpty() }

        // The upload-session-expire event carries empty attributes, so it names no single locker;
        // this one event covers both lockers.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.quarolia.MQTT_MESSAGE_RECEIVED").putExtra("MQTT_MESSAGE_DATA",
            Message(MessageData(Event(EventType.UPLOAD_SESSION_EXPIRE, Attributes())))))
        // The wait ends once the Invoices tree on the server holds its file. The asserts below
        // then check both lockers.
        NavHostActivity.awaitUntil({ lockers.state }) { "invoice-7781.txt" in paths(invoices) }
        // Collected once: a second end of session adds no copy.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.quarolia.MQTT_MESSAGE_RECEIVED").putExtra("MQTT_MESSAGE_DATA",
            Message(MessageData(Event(EventType.UPLOAD_SESSION_EXPIRE, Attributes())))))
        // This lets the second event's work run out before the trees are compared.
        NavHostActivity.idleUntil { false }
        // The trees hold exactly the root and one file each, so a repeated collection would show
        // as an extra entry.
        assertEquals(listOf("/", "scan.pdf"), paths(papers))
        assertEquals(listOf("/", "invoice-7781.txt"), paths(invoices))
        // Papers, opened after a refresh, lists the file.
        lockers.processViewEvent(LockerAction.Refresh)
        // The titles are sorted before comparing, so the listing order does not matter.
        NavHostActivity.awaitUntil({ lockers.state }) { shown().sorted() == listOf("Invoices", "Papers") }
        // Papers is picked by title from the two loaded lockers and opened through the view model.
        lockers.processViewEvent(LockerAction.ItemClick(lockers.state.currentItems.single { it.title == "Papers" }))
        NavHostActivity.awaitUntil({ lockers.state }) { shown() == listOf("scan.pdf") }
    }

    /** As the request link's page files an upload: a request catalog sealed to [locker] and, under it, the tree of the file,
     *  both made by the link's temporary user. */
    private fun uploadThroughRequestLink(locker: LockerItem, name: String) = runBlocking {
        // The factory, the key generator and the owner's local identity all come from the app's
        // Koin graph.
        val factory = GlobalContext.get().get<ItemFactory>()
        val keys = GlobalContext.get().get<KeyPairGenerator>()
        val owner = GlobalContext.get().get<IdentityRepository>().getLocalIdentity()
        // A fresh signing key pair under a random identity key id acts as the link's temporary
        // user.
        val temporary = keys.generateSigningKeyPair().let { IdentityKeyPair(UUID.randomUUID().toString(), it.publicKey, it.privateKey) }
        // The owner's identity is copied with the first key's identityKeyId swapped for the
        // temporary one; this needs at least one key.
        val identity = owner.copy(keys = listOf(owner.keys[0].copy(identityKeyId = temporary.identityKeyId)))
        val catalogKeys = keys.generateSigningKeyPair()
        // The catalog is a REQUEST_FOLDER item whose parent is the locker's id. It is sealed with
        // the locker's public and secret public keys and has its own key pair.
        val catalog = factory.createTempItemWithLockerKeys(UUID.randomUUID().toString(), Json.encodeToString(CatalogData()).toByteArray(),
            ItemType.REQUEST_FOLDER, locker.id, identity, temporary, locker.lockerItem.publicKey, locker.lockerItem.secretPublicKey, catalogKeys, null)
        val file = TreeObject("", UUID.randomUUID().toString(), 1, name, 3, ContentType.FILE, iv = "", encKey = "", tag = "", url = "")
        // The tree is an ITEM whose parent is the catalog's item id, sealed with the catalog's
        // keys, and holding a Tree with the single file entry.
        val tree = factory.createTempItemWithLockerKeys(UUID.randomUUID().toString(), Json.encodeToString(Tree(null, listOf(file), "3.0.0")).toByteArray(),
            ItemType.ITEM, catalog.itemId, identity, temporary, catalogKeys.publicKey, catalog.secretPublicKey, keys.generateSigningKeyPair(), null)
        // Both items are inserted in one call, catalog first.
        GlobalContext.get().get<ItemsRemoteRepository>().insertItems(listOf(catalog, tree), "")
    }

    /** The paths of [locker]'s tree on the server. */
    private fun paths(locker: LockerItem) = runBlocking {
        // The tree is read back through the repository rather than the screen, and single throws
        // unless exactly one locker matches the id.
        GlobalContext.get().get<SelsaNixRepository>().getLockers(false).lockers.single { it.id == locker.id }.decryptedTree.tree.map { it.path }
    }

    /** 5.9: as the lockers load, what has been in the trash past its days (30) is deleted for good; the rest stays there. */
    @Test
    fun itemsPastTheirDaysInTheTrashAreDeletedForGood() {
        unlocked()
        val papers = createLocker()
        // The time is taken in seconds, the unit the trash times below are built in.
        val now = System.currentTimeMillis() / 1000
        val root = papers.decryptedTree.tree.single().id
        // The two entries sit 31 × 86,400 = 2,678,400 s and 29 × 86,400 = 2,505,600 s before now,
        // one on each side of 30 days.
        val trashed = listOf("Old" to now - 31 * 86_400, "Bills" to now - 29 * 86_400)
            .map { (name, time) -> TreeObject.emptyTreeObject(UUID.randomUUID().toString(), name, time).copy(locked = true, parentId = root) }
        runBlocking { GlobalContext.get().get<LockerRepository>().updateTree(papers, papers.decryptedTree.tree + trashed) }

        lockers.processViewEvent(LockerAction.Refresh)
        // The Refresh is the load that purges. Waiting for Old to leave the server tree makes the
        // next assertion test what remains.
        NavHostActivity.awaitUntil({ lockers.state }) { "Old" !in paths(papers) }
        assertEquals(listOf("/", "Bills"), paths(papers))
    }

    /** 2.29: inside Papers, the toolbar's more opens the locker's menu, whose Details row opens the locker's info sheet. */
    @Test
    fun topMenuDetailsOpensTheInfoSheet() {
        unlocked()
        createLocker()
        lockers.processViewEvent(LockerAction.Refresh)
        NavHostActivity.awaitUntil({ lockers.state }) { shown() == listOf("Papers") }
        lockers.processViewEvent(LockerAction.ItemClick(lockers.state.currentItems.single()))
        NavHostActivity.awaitUntil({ lockers.state }) { lockers.state.selectedLocker?.title == "Papers" }

        shadowOf(controller.get()).clickMenuItem(R.id.more)
        NavHostActivity.awaitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        val rows = shadowOf(app).latestPopupWindow.contentView.descendants().filterIsInstance<ListView>().single()
        // Each adapter item is a Triple whose first element is the row's title, so Details is
        // found by position in that list.
        val titles = (0 until rows.adapter.count).map { (rows.adapter.getItem(it) as Triple<*, *, *>).first }
        rows.performItemClick(null, titles.indexOf("Details"), 0)
        // The test ends once the navigation controller shows the info sheet.
        NavHostActivity.awaitUntil({ nav.currentDestination }) { nav.currentDestination?.id == R.id.infoActionSheet }
    }

    /** Started from the launcher and unlocked with the master password: My lockers. */
    private fun unlocked() {
        // The identity is registered on the stub server before the activity is built, so the
        // unlock screen has an account.
        runBlocking { StubSession.signedInIdentity(stub.server) }
        // setup takes the activity through create, start and resume, and the controller is kept
        // for later newIntent calls.
        controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val activity = controller.get()
        // A non-empty first text view is the sign that the unlock screen has finished loading.
        NavHostActivity.idleUntil { activity.findViewById<TextView>(R.id.firstTextView)?.text?.isNotEmpty() == true }
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        // The click goes to the inner view with the id button inside the ProgressButton.
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        // Unlike the other class's helper, this one waits only for the destination, not for loaded
        // lockers. Tests that need the list wait for it themselves.
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.myLockerFragment }
        assertEquals(R.id.myLockerFragment, nav.currentDestination?.id)
    }

    /** [name], made as another of Ann's devices would, past this screen. */
    private fun createLocker(name: String = "Papers"): LockerItem = runBlocking {
        // The root comes from a fresh remote load. single by title throws if the result holds no
        // locker with that name, or more than one.
        GlobalContext.get().get<CreateLockerUseCase>()(name, GlobalContext.get().get<GetRemoteLockersUseCase>()().root!!).lockers.single { it.title == name }
    }

    /** The titles My lockers lists. */
    private fun shown() = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.filterIsInstance<MyLockersFragment>().single().contentAdapter.currentList.map { it.contentItemFlow.value.title }
}
