package com.quarolia.feature_share.ui.locker.add

import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import app.selremex.ui.SelreMexViaEmailFragment
import com.quarolia.feature_share.ui.locker.SelreMexFragment
import com.quarolia.domain.interfaces.navigation.LockerActionNavigation
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.Receiver
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.usecase.share.AcceptShareInviteUseCase
import com.quarolia.domain.usecase.share.CreateShareUseCase
import com.quarolia.domain.usecase.share.pending.GetPendingSharesUseCase
import com.quarolia.feature_share.databinding.FragmentShareAddUserBinding
import com.quarolia.stubs.server.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import java.lang.reflect.Proxy

/** 6.2 on the add-user screen: Ann shares her locker with Bob by e-mail; a malformed address is reported and not shared. */
@RunWith(AndroidJUnit4::class)
class ShareAddUserFragmentTest : ServerTest(StubServerRule(others = listOf(Account("bob@example.org", id = 2), Account("carl@example.org", id = 3)))) {
    private val koinApp get() = GlobalContext.get()
    private lateinit var sessions: Map<String, Pair<String, Identity>>
    private var current = "bob@example.org"
    private lateinit var locker: LockerItem
    private lateinit var root: RootFolderItem

    @Before
    fun start() = runBlocking {
        current = "ann@example.org"
        sessions = StubSession.sessions(server, { current }, "bob@example.org", "ann@example.org")
        loadKoinModules(module {
            // The transfers' executor (its workers are not in the build yet): the shared view model takes it, this job calls none of it.
            single<OperationExecutor> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OperationExecutor::class.java)) { _, _, _ -> null } as OperationExecutor }
        })
        root = koinApp.get<GetRemoteLockersUseCase>()().root!!
        locker = koinApp.get<CreateLockerUseCase>()("Papers", root).lockers.single()
        // Ann's account as sign-in stores it on the device (the access list reads it).
        koinApp.get<UserRepository>().getRemoteCurrentUser()
        Unit
    }

    @Test
    fun lockerIsSharedWithBobByEmail() {
        val (activity, screen) = openScreen()
        assertEquals("Share Papers", screen.toolbar.title)
        enter(screen, "bob@example.org")
        NavHostActivity.idleUntil { screen.submitButton.isEnabled }
        screen.submitButton.performClick()
        NavHostActivity.idleUntil { activity.host.navController.currentDestination?.id != R.id.shareAddUserFragment }

        current = "bob@example.org"
        koinApp.get<Preferences>().setString("TOKEN", sessions.getValue(current).first)
        val invite = runBlocking { GetPendingSharesUseCase()() }.single()
        assertEquals(locker.id, invite.itemId)
        assertEquals(listOf("readonly"), invite.acls)
    }

    /** As from the home screen: the shared state, fetched, holds Ann's root folder; Bob, a consumer too, accepts and opens the locker. */
    @Test
    fun lockerSharedAfterFetchOpensForBob() {
        val activity = NavHostActivity.start()
        val shared = activity.getViewModel<OperationsSharedViewModel>()
        shared.processViewEvent(LockerAction.Fetch(null, null))
        NavHostActivity.idleUntil { shared.state.rootFolderItem != null }
        val (_, screen) = openScreen(activity)
        enter(screen, "bob@example.org")
        NavHostActivity.idleUntil { screen.submitButton.isEnabled }
        screen.submitButton.performClick()
        NavHostActivity.idleUntil { activity.host.navController.currentDestination?.id != R.id.shareAddUserFragment }

        current = "bob@example.org"
        koinApp.get<Preferences>().setString("TOKEN", sessions.getValue(current).first)
        val invite = runBlocking { GetPendingSharesUseCase()() }.single()
        runBlocking {
            AcceptShareInviteUseCase()(invite.itemId, invite.identityKeyId)
            koinApp.get<GetRemoteLockersUseCase>()() // Bob's own root folder, which his lockers list under
        }
        assertEquals(listOf("Papers"), runBlocking { koinApp.get<GetRemoteLockersUseCase>()() }.lockers.map { it.title })
    }

    @Test
    fun malformedAddressIsReportedAndNotShared() {
        val (_, screen) = openScreen()
        enter(screen, "bob@example")
        NavHostActivity.idleUntil { screen.titleText.text.isNotEmpty() }
        assertEquals("Please enter a valid e-mail address", screen.titleText.text.toString())
        assertFalse(screen.submitButton.isEnabled)
        assertFalse(screen.searchInput.isShown)
        assertEquals(listOf("bob@example"), screen.suggestionList.let { list -> (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.share_receiver_text)!!).text.toString() } })
        assertTrue(runBlocking { GetPendingSharesUseCase()() }.isEmpty())
    }

    /** The checks besides the format: an address entered twice, one already invited to the locker, one with no account. Each is
     *  named, and the field and Share wait until its row is taken back. */
    @Test
    fun repeatedInvitedAndUnknownAddressesAreReported() {
        runBlocking { koinApp.get<CreateShareUseCase>()(listOf(Receiver(EmailStatus.EmailB2C(), value = "bob@example.org")), locker, null, RoleType.VIEWER) }
        locker = runBlocking { koinApp.get<GetRemoteLockersUseCase>()() }.lockers.single()
        val (activity, screen) = openScreen()
        val state = { (activity.host.childFragmentManager.primaryNavigationFragment as ShareAddUserFragment).viewModel.state.receivers }
        enter(screen, "carl@example.org")
        NavHostActivity.awaitUntil(state) { screen.submitButton.isEnabled }
        for ((email, message) in listOf("carl@example.org" to "This e-mail address is already entered",
            "bob@example.org" to "An invitation has already been sent to this address", "dan@example.org" to "This person has no account yet")) {
            enter(screen, email)
            // The list takes its rows after a diff off the main thread.
            NavHostActivity.awaitUntil(state) { screen.titleText.text.toString() == message && !screen.searchInput.isShown && screen.suggestionList.childCount == 2 }
            assertFalse(screen.submitButton.isEnabled)
            // The rejected row, the list's last.
            val list = screen.suggestionList
            (0 until list.childCount).map { list.getChildAt(it) }.maxBy { list.getChildAdapterPosition(it) }.also {
                assertEquals(email, it.findViewById<TextView>(R.id.share_receiver_text)!!.text.toString())
            }.findViewById<View>(R.id.share_receiver_remove)!!.performClick()
            NavHostActivity.awaitUntil(state) { screen.searchInput.isShown && screen.submitButton.isEnabled && list.childCount == 1 }
        }
    }

    /** The locker's access list, as its sheet's Share row opens it, then its people tab's Add people. */
    private fun openScreen(activity: NavHostActivity = NavHostActivity.start()): Pair<NavHostActivity, FragmentShareAddUserBinding> {
        koinApp.get<LockerActionNavigation>().navigateToSelreMex(locker, root)
        fun people() = (activity.host.childFragmentManager.primaryNavigationFragment as? SelreMexFragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<SelreMexViaEmailFragment>()?.firstOrNull()
        NavHostActivity.idleUntil { people()?.viewModel?.viewState?.value?.selectedLocker != null }
        people()!!.requireView().findViewById<View>(R.id.share_send_button)!!.performClick()
        NavHostActivity.idleUntil { (activity.host.childFragmentManager.primaryNavigationFragment as? ShareAddUserFragment)?.view != null }
        val fragment = activity.host.childFragmentManager.primaryNavigationFragment as ShareAddUserFragment
        // The screen takes its user first (Initialize); an address checked before it is there counts as not available.
        NavHostActivity.idleUntil { fragment.viewModel.state.currentUser != null }
        return activity to FragmentShareAddUserBinding.bind(fragment.requireView())
    }

    /** Types an address and taps Share, which adds it as a receiver once checked. */
    private fun enter(screen: FragmentShareAddUserBinding, email: String) {
        screen.searchInput.setText(email)
        screen.submitButton.performClick()
    }
}
