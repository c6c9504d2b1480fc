package com.quarolia.feature_home.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.DialogFragment
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarolia.ui.databinding.ViewPersonAccessInfoViewBinding
import androidx.navigation.fragment.findNavController
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.title
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.ui.customview.ActionSheetRowView
import org.robolectric.RuntimeEnvironment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.actionmenu.LockerMenuAction
import app.locker.action.LockerAction
import app.share.notifications.ShareNotificationActions
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.notifications.InsertNotificationUseCase
import com.quarolia.stubs.server.Account
import kotlinx.coroutines.runBlocking
import notifications3.NotificationsViewEvent
import notifications3.NotificationsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import refresh.RefreshListener
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** 2.20: Bob shares his locker with Ann, she accepts the invitation, and her Shared tab lists it; 2.32 its sort sheet; 2.6 a photo into it;
 *  6.6 she leaves it from its sheet. */
@RunWith(AndroidJUnit4::class)
class SharedLockersFragmentTest : ServerTest(StubServerRule(others = listOf(Account("bob@example.org")))) {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun anAcceptedShareIsListedOnTheSharedTab() {
        val shown = openSharedTab()
        assertEquals(listOf("Papers"), listed(shown).filterIsInstance<LockerItem>().map { it.title })

        // 2.32: the sort bar's title opens the sort sheet; a field chosen there is the list's sort, kept in the list settings.
        shown.binding.contentNavigationBar.findViewById<View>(com.quarolia.ui.R.id.sort_by)!!.performClick()
        compose.onNodeWithText("Date").performClick()
        NavHostActivity.idleUntil { shown.lockerViewModel.getState().sortSelector == SortSelector.DATE }
        assertEquals(SortSelector.DATE, GlobalContext.get().get<UserListSettings>().sortSelector)
        // The sheet's closing animation runs on the rule's clock: ended here, not cancelled at teardown (see SelreMexViaEmailFragmentTest).
        compose.waitForIdle()
    }

    /** 14.5 and 14.6: with Papers open, a free user's Request files in the locker's menu shows the go-premium sheet, whose
     *  button opens the web plans page. The menu offers that row only for a locker of hers she may edit (MainActivity.showMenuPopUp),
     *  which no locker here is, so its pick goes to the fragment's option handler as the menu would hand it on. */
    @Test
    fun goPremiumOpensTheWebPlansPage() {
        val shown = openSharedTab()
        openPapers(shown)
        OptionSelectedAction(shown)(LockerMenuAction.REQUEST_FILES_GO_PREMIUM.name)
        compose.waitUntil(15_000) { compose.onAllNodesWithTag("goPremiumModal-button").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("goPremiumModal-button").performClick()
        val opened = shadowOf(shown.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://app.example/plans/?pricing_variant=personal", opened.action to opened.dataString)
    }

    /** 2.29: with Papers open, the toolbar's more button opens the locker's menu, which offers Share (the fetched user's
     *  sharing, kept through the pull's refresh), and whose Details row opens the info sheet (the menu's handler read Info,
     *  Share and Request files under other actions' names). */
    @Test
    fun topMenuDetailsOpensTheInfoSheet() {
        val shown = openSharedTab()
        openPapers(shown)
        shadowOf(shown.requireActivity()).clickMenuItem(R.id.more)
        NavHostActivity.awaitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val rows = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.descendants().filterIsInstance<ListView>().single()
        val titles = (0 until rows.adapter.count).map { (rows.adapter.getItem(it) as Triple<*, *, *>).first }
        assertTrue(titles.toString(), "Share" in titles)
        rows.performItemClick(null, titles.indexOf("Details"), 0)
        val nav = shown.findNavController()
        NavHostActivity.awaitUntil({ nav.currentDestination }) { nav.currentDestination?.id == R.id.infoActionSheet }
    }

    /** 2.6 on the Shared tab: in Papers, which Bob shares with her as an editor, the toolbar's add opens the Add sheet, whose
     *  Take photo opens the camera; the picture taken there lands in Bob's locker. */
    @Test
    fun aPhotoTakenIsUploadedIntoASharedLocker() {
        val shown = openSharedTab(RoleType.EDITOR)
        openPapers(shown)
        val activity = shown.requireActivity()
        fun photoRow() = addSheetRow(shown, R.string.action_take_photo)
        shadowOf(activity).clickMenuItem(R.id.add)
        NavHostActivity.awaitUntil({ shown.lockerViewModel.getState().selectedLocker?.title to shown.findNavController().currentDestination }) { photoRow() != null }
        photoRow()!!.getChildAt(0).performClick()
        NavHostActivity.awaitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)

        // The camera writes a small picture where it was asked to (the provider's cache path), and answers OK; the upload puts it in the locker's tree.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        File(activity.cacheDir, camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!).writeBytes(png)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        fun uploaded() = runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()() }.lockers.single().decryptedTree.tree
            .singleOrNull { it.path.endsWith(".png") }
        NavHostActivity.awaitUntil { uploaded() != null }
        assertEquals(png.size.toLong(), uploaded()!!.size)
    }

    /** 2.4 on the Shared tab: in Papers, shared with her as an editor, the Add sheet's New folder asks for the folder's name;
     *  the folder lands in Bob's locker. */
    @Test
    fun aFolderNamedFromTheAddSheetLandsInASharedLocker() {
        val shown = openSharedTab(RoleType.EDITOR)
        openPapers(shown)
        shadowOf(shown.requireActivity()).clickMenuItem(R.id.add)
        NavHostActivity.awaitUntil { addSheetRow(shown, R.string.action_new_folder) != null }
        addSheetRow(shown, R.string.action_new_folder)!!.getChildAt(0).performClick()
        val input = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(com.quarolia.ui.R.id.input_field) != null } }
        NavHostActivity.awaitUntil { input() != null }
        input()!!.findViewById<EditText>(com.quarolia.ui.R.id.input_field)!!.setText("Bills")
        // The input dialog's Create (DialogInputBinding.confirmButton, under the id decline_button).
        input()!!.findViewById<View>(com.quarolia.ui.R.id.decline_button)!!.performClick()
        NavHostActivity.awaitUntil { runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()() }.lockers.single().decryptedTree.tree.any { it.path == "Bills" } }
    }

    /** 6.6 (2.21): the locker's more opens its sheet, whose Share opens the access list, where Ann leaves Papers. */
    @Test
    fun aSharedLockerIsLeftFromItsSheet() {
        val shown = openSharedTab()
        compose.onNode(hasClickAction() and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText("Papers"))), useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.OnClick)
        NavHostActivity.awaitUntil { addSheetRow(shown, R.string.action_share) != null }
        addSheetRow(shown, R.string.action_share)!!.getChildAt(0).performClick()
        val ann = { shown.requireActivity().window.decorView.descendants().filterIsInstance<RecyclerView>().filter { it.id == R.id.share_recipient_list_view }
            .flatMap { list -> (0 until list.childCount).map { ViewPersonAccessInfoViewBinding.bind(list.getChildAt(it)) } }
            .singleOrNull { it.titleText.text.toString() == "ann@example.org" } }
        NavHostActivity.awaitUntil { ann() != null }
        ann()!!.detailText.performClick()
        val leave = { ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { it.window!!.decorView.descendants() }
            .filterIsInstance<TextView>().singleOrNull { it.text.toString() == "Leave" } }
        NavHostActivity.awaitUntil { leave() != null }
        leave()!!.performClick()
        NavHostActivity.awaitUntil { runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()() }.lockers.isEmpty() }
        compose.waitForIdle()
    }

    /** The row titled [title] of the sheet shown over the Shared tab. */
    private fun addSheetRow(shown: SharedLockersFragment, title: Int) = shown.parentFragmentManager.fragments
        .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }.flatMap { it.descendants() }
        .filterIsInstance<ActionSheetRowView>().firstOrNull { it.title() == shown.getString(title) }

    private fun openPapers(shown: SharedLockersFragment) {
        shown.lockerViewModel.processViewEvent(LockerAction.ItemClick(listed(shown).single { it is LockerItem }))
        NavHostActivity.idleUntil { shown.lockerViewModel.getState().selectedFolder is LockerItem }
    }

    /** Ann, signed in, accepts Bob's share of "Papers" from her notifications and opens her Shared tab, which lists it. */
    private fun openSharedTab(role: RoleType = RoleType.VIEWER): SharedLockersFragment = runBlocking {
        val ann = StubSession.signedInIdentity(server)
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        GlobalContext.get().get<GetRemoteLockersUseCase>()()

        // Bob shares "Papers"; Ann accepts the invitation from her notifications.
        val papers = StubSession.shareLockerFromBob(server, ann, role)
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
        fun shown() = host.childFragmentManager.primaryNavigationFragment as? SharedLockersFragment
        NavHostActivity.idleUntil { shown()?.isResumed == true }
        // She pulls the list to refresh it (what the refresh layout's listener runs).
        RefreshListener(shown()!!.binding, shown()!!).onRefresh()
        NavHostActivity.idleUntil { listed(shown()!!).any { it is LockerItem } }
        shown()!!
    }

    private fun listed(shown: SharedLockersFragment) = shown.contentAdapter.currentList.map { it.contentItemFlow.value }
}
