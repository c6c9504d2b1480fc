package com.quarolia.feature_share.ui.requestfiles

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import app.navigation.NavigationDirections
import com.quarolia.actionsheets.LockerActionSheet
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.actionsheets.title
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.awaitUntil
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureTogglePrefsStore
import com.quarolia.domain.usecase.premium.CheckPremiumUserUseCase
import com.quarolia.domain.usecase.premium.IsUserPremiumUseCase
import com.quarolia.domain.usecase.share.links.GetGenerateRequestLinkUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.stubs.server.Account
import com.quarolia.ui.customview.ActionSheetRowView
import kotlinx.coroutines.runBlocking
import mvi.StateStatus
import navigator.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** 7.1 - 7.3 for a premium account: from the locker's sheet, a request link is made on the server, sent and deleted. */
@RunWith(AndroidJUnit4::class)
class RequestFilesFragmentTest : ServerTest(StubServerRule(Account("ann@example.org", subscription = "premium"))) {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() {
        signInUnlocked(stub.server)
        // As after the sign-in and unlock: the current user, whose services say premium.
        runBlocking {
            GlobalContext.get().get<GetRemoteCurrentUserUseCase>()()
            GlobalContext.get().get<CheckPremiumUserUseCase>()()
        }
    }

    @Test
    fun requestLinkIsMadeSentAndDeleted() {
        assertTrue(IsUserPremiumUseCase(GlobalContext.get().get())())
        val activity = NavHostActivity.start()
        val lockers = activity.getViewModel<OperationsSharedViewModel>()
        // As the home screen starts: the user and share settings, which open the sheet's share rows.
        lockers.processViewEvent(LockerAction.Fetch(null, null))
        awaitUntil { lockers.state.isSelreMexEnabled }
        lockers.processViewEvent(LockerAction.Refresh)
        // Until the refresh has ended (it sets Loading at once): a late one would put the opened locker's status back to Idle.
        awaitUntil { lockers.state.isItemsLoaded && lockers.state.stateStatus != StateStatus.Loading }
        // The fetch has taken the flags' values; the server's flag makes request files available.
        GlobalContext.get().get<FeatureTogglePrefsStore>().storeIntToggleValue(FeatureToggle.REQUEST_FILES, 3)
        lockers.processViewEvent(LockerAction.CreateLocker("Papers"))
        awaitUntil { lockers.state.lockers.map { it.title } == listOf("Papers") }
        val locker = lockers.state.lockers.single()

        GlobalContext.get().get<AppNavigator>().navigate(NavigationDirections.actionToLockerActionSheet(locker, true))
        awaitUntil { activity.host.childFragmentManager.fragments.filterIsInstance<LockerActionSheet>().singleOrNull()?.view != null }
        val sheet = activity.host.childFragmentManager.fragments.filterIsInstance<LockerActionSheet>().single()
        sheet.requireView().descendants().filterIsInstance<ActionSheetRowView>()
            .first { it.isShown && it.title() == "Request files" }.getChildAt(0).performClick()
        awaitUntil { activity.host.childFragmentManager.primaryNavigationFragment is RequestFilesFragment }

        // 7.1: the request is made on the server; the screen shows its link. The screen has its locker first.
        awaitUntil { runCatching { compose.onNodeWithText("Papers", substring = true).assertExists() }.isSuccess }
        compose.onNodeWithTag("requestFilesScreen-button-createRequest").performClick()
        awaitUntil { requestLink(locker.id) != null }
        val link = requestLink(locker.id)!!
        assertTrue(link.link, link.link.contains("/share/receiver/request/unlock#"))
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText(link.link).assertExists() }.isSuccess }

        // 7.2: the link goes out through the share sheet.
        compose.onNodeWithTag("requestFilesScreen-link").performClick()
        compose.waitForIdle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(link.link, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // 7.3: delete removes it on the server; the create button comes back.
        compose.onNodeWithTag("requestFilesScreen-button-deleteLink").performClick()
        awaitUntil { requestLink(locker.id) == null }
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithTag("requestFilesScreen-button-createRequest").assertExists() }.isSuccess }
        assertNull(requestLink(locker.id))
    }

    private fun requestLink(lockerId: String) = runBlocking { GetGenerateRequestLinkUseCase(GlobalContext.get().get())(lockerId) }
}
