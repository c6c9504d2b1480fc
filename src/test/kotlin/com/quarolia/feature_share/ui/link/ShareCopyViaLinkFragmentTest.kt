package com.quarolia.feature_share.ui.link

import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import app.locker.action.OperationsViewState
import app.navigation.NavigationDirections
import com.quarolia.actionsheets.FileActionSheet
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.actionsheets.title
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.awaitUntil
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.usecase.share.GetShareTermsAcceptanceUseCase
import com.quarolia.domain.usecase.share.links.GetGenerateFileLinkUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.feature_share.databinding.FragmentShareCopyViaLinkBinding
import com.quarolia.ui.customview.ActionSheetRowView
import kotlinx.coroutines.runBlocking
import mvi.StateStatus
import navigator.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** 6.11 and 6.12: from a file's sheet, a link to a copy of the file is made on the server and its link sent. */
@RunWith(AndroidJUnit4::class)
class ShareCopyViaLinkFragmentTest : ServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() {
        signInUnlocked(stub.server)
        // As after the sign-in: the current user (a consumer account may share copies via link).
        runBlocking { GlobalContext.get().get<GetRemoteCurrentUserUseCase>()() }
    }

    @Test
    fun fileLinkIsMadeAndSent() {
        val activity = NavHostActivity.start()
        val lockers = activity.getViewModel<OperationsSharedViewModel>()
        // As the home screen starts: the user and share settings, which open the sheet's share rows.
        lockers.processViewEvent(LockerAction.Fetch(null, null))
        awaitUntil { lockers.state.isShareCopyViaLinkEnabled }
        lockers.processViewEvent(LockerAction.Refresh)
        // Until the refresh has ended (it sets Loading at once): a late one would put the opened locker's status back to Idle.
        awaitUntil { lockers.state.isItemsLoaded && lockers.state.stateStatus != StateStatus.Loading }
        lockers.processViewEvent(LockerAction.CreateLocker("Papers"))
        awaitUntil { lockers.state.currentItems.any { it.title == "Papers" } }
        lockers.processViewEvent(LockerAction.ItemClick(lockers.state.currentItems.single()))
        awaitUntil { lockers.state.selectedLocker?.title == "Papers" && lockers.state.stateStatus == OperationsViewState.LoadedData }

        // The file's sheet as the app opens it; its "Share a copy via link" opens the link screen.
        val file = FileItem(id = UUID.randomUUID().toString(), title = "report.pdf", modtime = "", path = "report.pdf", size = 4,
            fileSize = "4 B", url = UUID.randomUUID().toString())
        val navigator = GlobalContext.get().get<AppNavigator>()
        navigator.navigate(NavigationDirections.actionToFileActionSheet(file))
        awaitUntil { activity.host.childFragmentManager.fragments.filterIsInstance<FileActionSheet>().singleOrNull()?.view != null }
        val sheet = activity.host.childFragmentManager.fragments.filterIsInstance<FileActionSheet>().single()
        val rows = { sheet.requireView().descendants().filterIsInstance<ActionSheetRowView>().filter { it.isShown } }
        awaitUntil({ rows().map { it.title() } }) { rows().any { it.title() == "Share a copy via link" } }
        rows().first { it.title() == "Share a copy via link" }.getChildAt(0).performClick()
        awaitUntil { activity.host.childFragmentManager.primaryNavigationFragment is ShareCopyViaLinkFragment }
        val screen = activity.host.childFragmentManager.primaryNavigationFragment as ShareCopyViaLinkFragment
        val binding = FragmentShareCopyViaLinkBinding.bind(screen.requireView())

        // A first share: the terms are shown, and the button waits for them to be accepted, which the server then keeps.
        awaitUntil({ screen.viewModel.events.value?.content }) { binding.termsView.binding.checkBox.isShown }
        assertFalse(binding.progressButton.isEnabled)
        binding.termsView.binding.checkBox.performClick()
        binding.progressButton.performClick()
        awaitUntil({ "${screen.viewModel.state} ${screen.viewModel.events.value?.content}" }) { binding.linkContainer.isShown }
        val shown = binding.shareField.descendants().filterIsInstance<TextView>().first().text.toString()
        val code = binding.linkField.descendants().filterIsInstance<TextView>().first().text.toString()
        val stored = runBlocking { GetGenerateFileLinkUseCase(GlobalContext.get().get())(file.url) }!!
        assertEquals(stored.link to stored.securityCode, shown to code)
        assertTrue(runBlocking { GetShareTermsAcceptanceUseCase()() })

        // 6.12: the link and its security code are sent through the share sheet.
        for ((field, text) in listOf(binding.shareField to shown, binding.linkField to code)) {
            field.performClick()
            assertEquals(text, shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        }

        // 6.12: the link is deleted once confirmed: gone from the server, the screen is back to its empty state.
        binding.copyButton.performClick()
        compose.onNodeWithTag("shareCopyViaLinkScreen-dialog-button-deleteLink").performClick()
        awaitUntil({ screen.viewModel.state }) { !binding.linkContainer.isShown && binding.progressButton.isEnabled }
        assertEquals(null, runBlocking { GetGenerateFileLinkUseCase(GlobalContext.get().get())(file.url) })
        // The sheet's closing animation runs on the rule's clock: ended here, not cancelled at teardown (see SelreMexViaEmailFragmentTest).
        compose.waitForIdle()
    }
}
