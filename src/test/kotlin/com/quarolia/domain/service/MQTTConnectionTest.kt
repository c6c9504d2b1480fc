/*
 * Runs the app's real-time channel end to end against an in-process Moquette broker that listens
 * over TLS on a free loopback port, whose URL the StubServerRule hands to the stub server. Before
 * each test the broker starts with an interceptor that adds every subscribed topic filter to a
 * concurrent set, and the JVM trust-store properties point at the broker's key store so the app's
 * client accepts its certificate; after each test both are undone. unlocked() launches
 * MainActivity, waits for all six subscriptions, enters the master password and waits for My
 * lockers to load. Each test then changes data on the stub server and polls the UI or view-model
 * state until the published update shows.
 */
package com.quarolia.domain.service

import action.OperationsSharedViewModel
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import app.locker.action.LockerAction
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.title
import com.quarolia.ui.customview.ActionSheetRowView
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import com.quarolia.feature_home.ui.SharedLockersFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.share.AcceptShareInviteUseCase
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.stubs.server.Account
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptSubscribeMessage
import java.io.File
import java.net.ServerSocket
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** 17.4: the real-time channel against a Moquette broker on loopback (TLS, the self-signed mqtt/broker.p12, which the
 *  app's Paho client trusts through javax.net.ssl.trustStore), whose address stubs/server hands out. */
@RunWith(AndroidJUnit4::class)
class MQTTConnectionTest : AppTest() {
    /**
     * Binding port 0 lets the OS pick a free port, and the socket is closed at once so the broker
     * can bind it. The value is computed at construction, before the rule and the broker config
     * read it.
     */
    private val port = ServerSocket(0).use { it.localPort }

    /**
     * The second account is there for the share tests; the ssl URL carries the same port the
     * broker is given in its config.
     */
    @get:Rule
    val stub = StubServerRule(others = listOf(Account("bob@example.org")), mqttBroker = "ssl://127.0.0.1:$port")

    /**
     * A new broker object is made for each test instance; it is started in startBroker and stopped
     * in stopBroker.
     */
    private val broker = Server()
    /**
     * The interceptor writes from broker threads while the test thread reads, hence a concurrent
     * set; a topic subscribed twice is still counted once.
     */
    private val subscribed = ConcurrentHashMap.newKeySet<String>()

    /**
     * Runs before each test body launches the app, so the trust store is in place before the
     * client first connects.
     */
    @Before
    fun startBroker() {
        // Resolves the .p12 test resource to a file path; the !! makes setup fail if the resource
        // is missing.
        val keys = File(javaClass.getResource("/mqtt/broker.p12")!!.toURI()).path
        System.setProperty("javax.net.ssl.trustStore", keys)
        System.setProperty("javax.net.ssl.trustStorePassword", "broker-test")
        val config = Properties().apply {
            // With "port" disabled only the TLS listener is open, and with persistence off the
            // broker keeps nothing on disk between tests; the key store type matches the .p12
            // file.
            putAll(mapOf("host" to "127.0.0.1", "port" to "disabled", "ssl_port" to "$port", "jks_path" to keys, "key_store_type" to "pkcs12",
                "key_store_password" to "broker-test", "key_manager_password" to "broker-test", "allow_anonymous" to "true",
                "persistence_enabled" to "false", "telemetry_enabled" to "false"))
        }
        broker.startServer(MemoryConfig(config), listOf(object : AbstractInterceptHandler() {
            override fun getID() = "subscriptions"
            // Errors from a session loop are ignored, so the tests judge only by the
            // subscriptions, clients and UI they observe.
            override fun onSessionLoopError(error: Throwable) = Unit
            // Every subscribe adds its filter to the set that unlocked() and the first test check.
            override fun onSubscribe(msg: InterceptSubscribeMessage) { subscribed += msg.topicFilter }
        }))
    }

    @After
    fun stopBroker() {
        // Stopping the broker and clearing both properties keeps later tests in the same JVM from
        // seeing this broker or its trust store.
        broker.stopServer()
        System.clearProperty("javax.net.ssl.trustStore")
        System.clearProperty("javax.net.ssl.trustStorePassword")
    }

    /** 17.4, 17.5: at the lock screen the app connects with the server's credentials and subscribes; unlocked, a locker
     *  Ann's other device makes reaches My lockers as the item_update stubs/server publishes; 2.5: so does a file she uploads
     *  into it through its Add sheet, once the upload has updated the locker's tree. */
    @Test
    fun connectsSubscribesAndGetsTheServersItemUpdates() {
        runBlocking { StubSession.signedInIdentity(stub.server) }
        val activity = unlocked()
        // The set comparison ignores order but requires exactly these six filters, no more.
        assertEquals(setOf("item_share", "vault_operation", "cloud_sync", "biometrics", "request_files", "android-notification-payload:2.0.0"), subscribed)
        // Clients whose id starts with stub-server- are left out, so the count checks that the app
        // opened exactly one connection.
        assertEquals(1, broker.listConnectedClients().count { !it.clientID.startsWith("stub-server-") })
        val lockers = activity.getViewModel<OperationsSharedViewModel>()
        // The !! on root fails the test if the remote lockers come back without a root.
        runBlocking { GlobalContext.get().get<CreateLockerUseCase>()("Papers", GlobalContext.get().get<GetRemoteLockersUseCase>()().root!!) }
        // Reads the titles from MyLockersFragment's adapter; single() fails if there are no such
        // fragments or more than one.
        val shown = { activity.host().childFragmentManager.fragments.filterIsInstance<MyLockersFragment>().single().contentAdapter.currentList.map { it.contentItemFlow.value.title } }
        // Comparing whole lists also checks that Papers is the only item shown.
        NavHostActivity.awaitUntil({ lockers.state }) { shown() == listOf("Papers") }

        // Opening the one listed locker; single() fails if any other item is listed.
        lockers.processViewEvent(LockerAction.ItemClick(lockers.state.currentItems.single()))
        NavHostActivity.awaitUntil({ lockers.state }) { lockers.state.selectedLocker?.title == "Papers" }
        shadowOf(activity).clickMenuItem(R.id.add)
        // Searches the decor views of every dialog fragment that is showing for the action-sheet
        // row titled with the upload string. It yields null until the sheet is laid out, which is
        // why the next line waits for it.
        val upload = { activity.host().childFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
            .flatMap { it.descendants() }.filterIsInstance<ActionSheetRowView>().firstOrNull { it.title() == activity.getString(R.string.action_upload_files) } }
        NavHostActivity.awaitUntil { upload() != null }
        // The click goes to the row's first child rather than to the row view itself.
        upload()!!.getChildAt(0).performClick()
        // Robolectric records the picker request instead of launching a picker, so the test waits
        // until the request is recorded.
        NavHostActivity.awaitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The file sits in the cache directory and reaches the app through its FileProvider, whose
        // authority is the package name plus ".provider".
        val note = File(activity.cacheDir, "note.txt").apply { writeText("a note") }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(activity, "${activity.packageName}.provider", note)))
        // Allows a 30 000 ms wait for the upload. The list inside the opened locker must then hold
        // only note.txt.
        NavHostActivity.awaitUntil({ lockers.state }, 30_000) { shown() == listOf("note.txt") }
    }

    /** 17.5, 9.5: Bob takes back the locker Ann accepted while her app is open; the item_share_remove stubs/server
     *  publishes drops it from her lockers. */
    @Test
    fun aShareRemovedOnTheServerReachesTheApp() {
        val koin = GlobalContext.get()
        val ann = runBlocking { StubSession.signedInIdentity(stub.server) }
        // The share is addressed to the identity's first key, and the same key id is used both to
        // accept it and later to revoke it.
        val kid = ann.keys.first().identityKeyId
        val papers = runBlocking {
            koin.get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
            koin.get<GetRemoteLockersUseCase>()()
            // shareLockerFromBob returns the locker id; also accepts the invitation with that key,
            // and the block still yields the id.
            StubSession.shareLockerFromBob(stub.server, ann).also { AcceptShareInviteUseCase()(it, kid) }
        }
        // The app starts only after the share is accepted, so the locker is already there when the
        // lockers load.
        val lockers = unlocked().getViewModel<OperationsSharedViewModel>()
        NavHostActivity.awaitUntil({ lockers.state }) { lockers.state.lockers.any { it.id == papers } }

        // The call uses the other account's token to remove this item's share for the listed key;
        // the body is a JSON array of item id and key ids.
        StubSession.call(stub.server, StubSession.token(stub.server, "bob@example.org"), "DELETE", "v2/users/identities/items/share",
            """[{"item_id":"$papers","keys":["$kid"]}]""")
        NavHostActivity.awaitUntil({ lockers.state }) { lockers.state.lockers.none { it.id == papers } }
    }

    /** 9.1, 9.2, 9.3, 17.5: Bob shares Papers while Ann's app is open on My lockers; the item_share_create stubs/server publishes
     *  brings his invitation to her Notifications, whose tab's badge counts it, and whose Accept lists Papers on her Shared tab. */
    @Test
    fun aLockerSharedWhileTheAppRunsIsAnInvitationToAccept() {
        val ann = runBlocking { StubSession.signedInIdentity(stub.server) }
        val activity = unlocked()
        val papers = runBlocking { StubSession.shareLockerFromBob(stub.server, ann) }
        // Yields null when there is no badge or it is hidden, so the wait needs a visible badge
        // whose number is exactly 1.
        val badge = { activity.binding.bottomNavigation.getBadge(R.id.notificationsFragment)?.takeIf { it.isVisible }?.number }
        NavHostActivity.awaitUntil({ badge() }) { badge() == 1 }

        activity.binding.bottomNavigation.findViewById<View>(R.id.notificationsFragment)!!.performClick()
        // Only views that are actually shown are collected, so text left on a hidden screen cannot
        // satisfy the waits below.
        val shown = { activity.window.decorView.descendants().filter { it.isShown } }
        NavHostActivity.awaitUntil({ shown().filterIsInstance<TextView>().map { it.text } }) {
            shown().filterIsInstance<TextView>().any { it.text == "Papers was shared with you" }
        }
        // single() requires exactly one shown ProgressButton, the invitation's Accept.
        shown().filterIsInstance<ProgressButton>().single().performClick()
        // pendingShares returns raw text, so the check looks for the quoted locker id; it
        // disappears once the server no longer lists the share as pending.
        NavHostActivity.awaitUntil { !StubSession.pendingShares(stub.server).contains("\"$papers\"") }

        activity.binding.bottomNavigation.findViewById<View>(R.id.sharedLockersFragment)!!.performClick()
        // singleOrNull and isResumed keep the result null until the Shared tab's fragment is the
        // one resumed.
        val listed = { activity.host().childFragmentManager.fragments.filterIsInstance<SharedLockersFragment>().singleOrNull()?.takeIf { it.isResumed }
            ?.contentAdapter?.currentList?.map { it.contentItemFlow.value.title } }
        NavHostActivity.awaitUntil({ listed() }) { listed() == listOf("Papers") }
    }

    /** 12.6, 17.5: Ann's master password changes on another device; the identity_update stubs/server publishes locks the app. */
    @Test
    fun anIdentityChangedOnTheServerLocksTheApp() {
        val ann = runBlocking { StubSession.signedInIdentity(stub.server) }
        val activity = unlocked()
        val nav = activity.host().navController
        // Replaces the salt of the identity's first key on the server, using the account's own
        // token.
        StubSession.call(stub.server, StubSession.token(stub.server, "ann@example.org"), "PUT", "v3/users/identities",
            """{"identity_id":"${ann.identityId}","keys":[{"identity_key_id":"${ann.keys.first().identityKeyId}","salt":"bmV3IHNhbHQ="}]}""")
        // Allows up to 30 000 ms for the published update to move navigation back to the lock
        // screen.
        NavHostActivity.awaitUntil({ nav.currentDestination }, millis = 30_000) { nav.currentDestination?.id == R.id.lockFragment }
    }

    /** MainActivity from the launcher, connected and subscribed at the lock screen, then unlocked to My lockers with its lockers loaded. */
    private fun unlocked(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<App>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Waiting for all six filters before typing the password means the channel is already
        // subscribed at the lock screen.
        NavHostActivity.awaitUntil({ subscribed }) { subscribed.size == 6 }
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        // The click goes to the inner view with id button inside the ProgressButton.
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        NavHostActivity.idleUntil { activity.host().childFragmentManager.fragments.any { it is MyLockersFragment } }
        val lockers = activity.getViewModel<OperationsSharedViewModel>()
        // The view model's isItemsLoaded flag marks the end of the first load; callers rely on the
        // lockers being present when this returns.
        NavHostActivity.awaitUntil({ lockers.state }) { lockers.state.isItemsLoaded }
        return activity
    }

    /**
     * Looks up the nav host by container id; the cast throws if that fragment is not a
     * NavHostFragment.
     */
    private fun MainActivity.host() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
}
