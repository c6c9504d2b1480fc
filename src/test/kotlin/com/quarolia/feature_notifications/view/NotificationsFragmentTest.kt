/*
 * Drives the notifications screen against the stub server, with a second stub account acting as
 * the sharer. Notices are inserted through InsertNotificationUseCase in the form the message
 * handler stores them. The screen is then opened either alone on HelperActivity, or inside
 * MainActivity when a test must navigate to other screens. Each test taps a row's button and
 * checks the visible texts, the server state read through StubSession, and the repository. The
 * helpers at the end read only shown views, so rows or buttons that are not displayed are never
 * counted.
 */
package com.quarolia.feature_notifications.view

import action.OperationsSharedViewModel
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import androidx.navigation.NavController
import com.quarolia.actionsheets.descendants
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.NotificationsRepository
import com.quarolia.domain.usecase.notifications.InsertNotificationUseCase
import com.quarolia.stubs.server.Account
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.feature_home.ui.SharedLockersFragment
import com.quarolia.ui.customview.ProgressButton
import refresh.RefreshListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import mvi.StateStatus
import java.lang.reflect.Proxy

/** 9.1, 9.3–9.5 on the notifications screen: Bob's share invitation is listed, and accepting or declining it there does so on the server; a notification is dismissed; a revoked locker is removed; the menu's upgrade opens the plans (9.7); a "files received" notification (7.7, 9.6). */
@RunWith(AndroidJUnit4::class)
class NotificationsFragmentTest : ServerTest(StubServerRule(others = listOf(Account("bob@example.org")))) {
    /**
     * Runs before each test so that the shared view model can resolve an OperationExecutor.
     */
    @Before
    fun start() {
        // The transfers' executor (its workers are not in the build yet): the shared view model takes it, these jobs call none of it.
        loadKoinModules(module {
            // A dynamic proxy whose handler returns null for every call serves as the executor.
            single<OperationExecutor> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OperationExecutor::class.java)) { _, _, _ -> null } as OperationExecutor }
        })
    }

    @Test
    fun anInvitationIsListedAndAcceptedFromTheScreen() = runBlocking<Unit> {
        val ann = StubSession.signedInIdentity(server)
        // Unlocks the identity with its passphrase so that accepting the share can use its keys.
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        // The other account shares a locker named Papers with the signed-in identity, and the
        // locker's id is returned.
        val papers = StubSession.shareLockerFromBob(server, ann)
        // The server's pending shares as text; the checks below look for the quoted id, so an id
        // that is only part of a longer one does not match.
        fun pending() = StubSession.pendingShares(server)
        // The invitation as the message handler stores it.
        GlobalContext.get().get<InsertNotificationUseCase>()(
            Notification("n-1", papers, "Papers", "bob@example.org", 100L, NotificationType.ACCESS_INVITE, identityKeyId = ann.keys.first().identityKeyId)
        )

        val activity = Robolectric.buildActivity(HelperActivity::class.java).setup().get()
        // The screen starts after the insert, so it lists the invitation on its first load.
        NavHostActivity.idleUntil { activity.texts().contains("Papers was shared with you") }
        assertTrue(activity.texts().contains("From bob@example.org"))

        // single fails unless the screen shows exactly one ProgressButton, which is taken as the
        // row's accept action.
        activity.window.decorView.descendants().filterIsInstance<ProgressButton>().single().performClick()
        // Both conditions must hold: the share has left the server's pending list and the row has
        // left the screen.
        NavHostActivity.idleUntil { !pending().contains("\"$papers\"") && !activity.texts().contains("Papers was shared with you") }
        assertFalse(pending().contains("\"$papers\""))
        assertTrue(activity.texts().contains("You have no notifications yet."))
    }

    @Test
    fun declinedInvitationIsRejectedOnTheServer() = runBlocking<Unit> {
        val ann = StubSession.signedInIdentity(server)
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        val papers = StubSession.shareLockerFromBob(server, ann)
        GlobalContext.get().get<InsertNotificationUseCase>()(
            Notification("n-1", papers, "Papers", "bob@example.org", 100L, NotificationType.ACCESS_INVITE, identityKeyId = ann.keys.first().identityKeyId)
        )
        val activity = Robolectric.buildActivity(HelperActivity::class.java).setup().get()
        NavHostActivity.idleUntil { activity.texts().contains("Papers was shared with you") }

        activity.button("Decline").performClick()
        NavHostActivity.idleUntil { activity.texts().contains("You have no notifications yet.") }
        // Leaving the pending list does not tell a decline from an accept; the item request below
        // does.
        assertFalse(StubSession.pendingShares(server).contains("\"$papers\""))
        // Rejected, not accepted: Ann holds no key to the locker any more.
        val token = GlobalContext.get().get<Preferences>().getString("TOKEN")
        // The call throws when the server refuses it, so a failure means the identity holds no key
        // to the item.
        assertTrue(runCatching { StubSession.call(server, token, "GET", "v2/users/identities/items/$papers", null) }.isFailure)
    }

    @Test
    fun dismissedNotificationIsRemoved() = runBlocking<Unit> {
        // Only signed in, not unlocked: this test dismisses a notice and uses no keys.
        StubSession.signedInIdentity(server)
        GlobalContext.get().get<InsertNotificationUseCase>()(
            Notification("n-2", "g-1", "Team", "bob@example.org", 100L, NotificationType.USER_ADDED_TO_GROUP, identityKeyId = "k", targetGroup = "Team")
        )
        val activity = Robolectric.buildActivity(HelperActivity::class.java).setup().get()
        // Matches any text containing Team; the row's exact wording is not checked here.
        NavHostActivity.idleUntil { activity.texts().any { "Team" in it } }

        activity.button("Dismiss").performClick()
        NavHostActivity.idleUntil { activity.texts().contains("You have no notifications yet.") }
        assertTrue(GlobalContext.get().get<NotificationsRepository>().getNotification("n-2").isEmpty())
    }

    @Test
    fun upgradeFromTheMenuOpensThePlans() {
        // Only signing in runs in a coroutine; the rest of this test runs on the test thread.
        runBlocking { StubSession.signedInIdentity(server) }
        val (activity, nav) = mainActivity()
        // Goes straight to the notifications screen, and the wait below lets the navigation
        // settle.
        nav.navigate(R.id.notificationsFragment)
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.notificationsFragment }

        // The drawer's upgrade button, whose callback the notifications screen set.
        activity.binding.storageInfo.actionButton.performClick()
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.subscriptionPlansFragment }
        assertEquals(R.id.subscriptionPlansFragment, nav.currentDestination?.id)
    }

    /** 7.7 and 9.6: a "files received" notification's OK clears it; Open goes to My lockers with its locker open. */
    @Test
    fun filesReceivedNotificationIsDismissedOrOpensItsLocker() = runBlocking<Unit> {
        val koin = GlobalContext.get()
        val ann = StubSession.signedInIdentity(server)
        koin.get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        // Creates a real locker on the server so Open has a locker to select; the use case returns
        // it in a list of one.
        val papers = koin.get<CreateLockerUseCase>()("Papers", koin.get<GetRemoteLockersUseCase>()().root!!).lockers.single()
        // Two ITEM_ADDED notices for the same locker, dated 100 and 200.
        for ((id, date) in listOf("n-3" to 100L, "n-4" to 200L))
            koin.get<InsertNotificationUseCase>()(Notification(id, papers.id, "Papers", "bob@example.org", date, NotificationType.ITEM_ADDED, identityKeyId = "k"))
        val (activity, nav) = mainActivity()
        // My lockers is visited first so the shared view model loads the locker that Open selects
        // later.
        nav.navigate(R.id.myLockerFragment)
        val lockers = activity.getViewModel<OperationsSharedViewModel>()
        NavHostActivity.idleUntil { lockers.getState().lockers.any { it.id == papers.id } }
        nav.navigate(R.id.notificationsFragment)
        // Two shown Dismiss buttons mean both rows are on screen.
        NavHostActivity.idleUntil { activity.buttons("Dismiss").size == 2 }

        // The first row must be the notice dated 200: the check below expects n-4 gone, so the
        // list has to be newest first.
        activity.buttons("Dismiss").first().performClick()
        // One Open button left means one row remains, the one for n-3.
        NavHostActivity.idleUntil { activity.buttons("Open").size == 1 }
        assertTrue(koin.get<NotificationsRepository>().getNotification("n-4").isEmpty())

        activity.buttons("Open").single().performClick()
        // Open must both navigate to My lockers and select the locker in the shared view model, so
        // the wait covers both.
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.myLockerFragment && lockers.getState().selectedLocker?.id == papers.id }
        assertEquals(R.id.myLockerFragment, nav.currentDestination?.id)
        assertEquals(papers.id, lockers.getState().selectedLocker?.id)
        // Opening the locker also clears its notice.
        assertTrue(koin.get<NotificationsRepository>().getNotification("n-3").isEmpty())
    }

    /** 9.5: Bob revokes the locker Ann accepted; its row's action removes the revoked locker from her list and the notification. */
    @Test
    fun revokedLockerIsRemovedFromItsRow() = runBlocking<Unit> {
        val koin = GlobalContext.get()
        val ann = StubSession.signedInIdentity(server)
        koin.get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        koin.get<GetRemoteLockersUseCase>()()
        // The key to which the share is made, then accepted, and later revoked.
        val kid = ann.keys.first().identityKeyId
        val papers = StubSession.shareLockerFromBob(server, ann)
        // Accepts the share directly on the server with the identity's token, so the locker is
        // already held when the UI starts.
        StubSession.call(server, koin.get<Preferences>().getString("TOKEN"), "POST", "v2/users/identities/items/shares/accept",
            """{"identity_key_id":"$kid","items":[{"item_id":"$papers"}]}""")
        val (activity, nav) = mainActivity()
        // Her Shared tab, pulled to refresh.
        fun listed(): List<String> {
            // Navigates to the Shared tab on each call, so every call reads the list after any
            // change since the previous one.
            nav.navigate(R.id.sharedLockersFragment)
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // The tab counts as ready once it is the nav host's primary fragment and has resumed.
            NavHostActivity.idleUntil { (host.childFragmentManager.primaryNavigationFragment as? SharedLockersFragment)?.isResumed == true }
            val shared = host.childFragmentManager.primaryNavigationFragment as SharedLockersFragment
            // Triggers the same refresh that a pull gesture on the tab would.
            RefreshListener(shared.binding, shared).onRefresh()
            // Waits until the view model has left the Loading state.
            NavHostActivity.idleUntil { shared.lockerViewModel.getState().stateStatus != StateStatus.Loading }
            // Runs pending main-thread work so the adapter's current list reflects the new state.
            shadowOf(Looper.getMainLooper()).idle()
            // Keeps only locker ids; items of other kinds map to null and are dropped.
            return shared.contentAdapter.currentList.mapNotNull { (it.contentItemFlow.value as? LockerItem)?.id }
        }
        // Before the revocation, the Shared tab lists exactly the accepted locker.
        assertEquals(listOf(papers), listed())
        // Bob takes her key back; the notice as the message handler stores it.
        StubSession.call(server, StubSession.token(server, "bob@example.org"), "DELETE", "v2/users/identities/items/share",
            """[{"item_id":"$papers","keys":["$kid"]}]""")
        koin.get<InsertNotificationUseCase>()(Notification("n-5", papers, "Papers", "bob@example.org", 100L, NotificationType.ACCESS_REMOVED, identityKeyId = kid))
        nav.navigate(R.id.notificationsFragment)
        NavHostActivity.idleUntil { activity.texts().contains("Your access to Papers was removed") }
        assertTrue(activity.texts().contains("bob@example.org revoked your access"))

        // single makes sure that only the revoked notice's row is shown.
        activity.buttons("Dismiss").single().performClick()
        NavHostActivity.idleUntil { activity.texts().contains("You have no notifications yet.") }
        assertTrue(koin.get<NotificationsRepository>().getNotification("n-5").isEmpty())
        // After the row's action, the refreshed Shared tab lists nothing.
        assertEquals(emptyList<String>(), listed())
    }

    /** MainActivity from the launcher intent, past the splash. */
    private fun mainActivity(): Pair<MainActivity, NavController> {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Built with the package's launch intent, as a launcher would start the activity.
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Waits until navigation has moved past the splash screen.
        NavHostActivity.idleUntil { nav.currentDestination?.id != R.id.splashFragment }
        return activity to nav
    }

    /**
     * Only shown buttons whose text matches exactly are counted, so buttons in hidden views are
     * ignored.
     */
    private fun android.app.Activity.buttons(text: String) =
        window.decorView.descendants().filterIsInstance<Button>().filter { it.isShown && it.text == text }

    /**
     * Fails unless exactly one such button is shown.
     */
    private fun HelperActivity.button(text: String) = buttons(text).single()

    /**
     * The texts of every shown TextView, which includes buttons because Button extends TextView.
     */
    private fun android.app.Activity.texts() = window.decorView.descendants()
        .filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }

}

/** The screen on an activity that plays MainActivity's ActivityHelper part (MainActivity itself needs the whole home area). */
class HelperActivity : AppCompatActivity(), ActivityHelper by NavHostActivity.QuietHelper {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The Material theme is set before super.onCreate so the fragment's Material widgets can
        // inflate on a plain activity.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        // The generated id gives the fragment transaction a container to target.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // commitNow adds the fragment synchronously, so it already exists when the activity's
        // setup returns.
        supportFragmentManager.beginTransaction().replace(container.id, NotificationsFragment()).commitNow()
    }
}
