package com.quarolia.feature_home.ui

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.share.notifications.ShareNotificationActions
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.notifications.InsertNotificationUseCase
import com.quarolia.domain.usecase.organization.CreateRootItemUseCase
import app.services.ApiHosts
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import notifications3.NotificationsViewEvent
import notifications3.NotificationsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import refresh.RefreshListener

/** 2.20: Bob shares his locker with Ann, she accepts the invitation, and her Shared tab lists it; 2.32 its sort sheet. */
@RunWith(AndroidJUnit4::class)
class SharedLockersFragmentTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StubServer.start(account = Account("ann@example.org"), others = listOf(Account("bob@example.org")))

    @After
    fun stop() = server.stop()

    @Test
    fun anAcceptedShareIsListedOnTheSharedTab() = runBlocking<Unit> {
        ApiHosts.apiUrl = server.baseUrl
        ApiHosts.cloudStorageUrl = server.baseUrl
        ApplicationProvider.getApplicationContext<App>()
        val ann = StubSession.signedInIdentity(server)
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        GlobalContext.get().get<CreateRootItemUseCase>()()

        // Bob shares "Papers"; Ann accepts the invitation from her notifications.
        val papers = StubSession.shareLockerFromBob(server, ann)
        val invite = Notification("n-1", papers, "Papers", "bob@example.org", 100L, NotificationType.ACCESS_INVITE,
            identityKeyId = ann.keys.first().identityKeyId)
        GlobalContext.get().get<InsertNotificationUseCase>()(invite)
        GlobalContext.get().get<NotificationsViewModel>().process(NotificationsViewEvent.HandleNotificationItem(invite.id,
            invite.targetId, invite.identityKeyId, invite.targetGroup, ShareNotificationActions.AcceptAction))
        NavHostActivity.idleUntil { !StubSession.pendingShares(server).contains("\"$papers\"") }

        // Her Shared tab.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The bottom bar's Shared tab (the splash's own way on, the lock screen, is not in the build yet).
        host.navController.navigate(R.id.sharedLockersFragment, null, navOptions { popUpTo(R.id.splashFragment) { inclusive = true } })
        fun listed() = runCatching {
            (host.childFragmentManager.primaryNavigationFragment as SharedLockersFragment).contentAdapter.currentList.map { it.contentItemFlow.value }
        }.getOrDefault(emptyList())
        fun shown() = host.childFragmentManager.primaryNavigationFragment as? SharedLockersFragment
        NavHostActivity.idleUntil { shown()?.isResumed == true }
        // She pulls the list to refresh it (what the refresh layout's listener runs).
        RefreshListener(shown()!!.binding, shown()!!).onRefresh()
        NavHostActivity.idleUntil { listed().any { it is LockerItem } }
        assertEquals(listOf("Papers"), listed().filterIsInstance<LockerItem>().map { it.title })

        // 2.32: the sort bar's title opens the sort sheet; a field chosen there is the list's sort, kept in the list settings.
        shown()!!.binding.contentNavigationBar.findViewById<View>(com.quarolia.ui.R.id.sort_by)!!.performClick()
        compose.onNodeWithText("Date").performClick()
        NavHostActivity.idleUntil { shown()!!.lockerViewModel.getState().sortSelector == SortSelector.DATE }
        assertEquals(SortSelector.DATE, GlobalContext.get().get<UserListSettings>().sortSelector)
        // The sheet's closing animation runs on the rule's clock: ended here, not cancelled at teardown (see SelreMexViaEmailFragmentTest).
        compose.waitForIdle()
    }
}
