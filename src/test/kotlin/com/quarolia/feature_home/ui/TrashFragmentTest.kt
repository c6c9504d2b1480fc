package com.quarolia.feature_home.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import app.locker.action.SharedViewState
import app.navigation.NavigationDirections
import androidx.core.view.isVisible
import com.quarolia.actionsheets.TrashItemActionSheet
import com.quarolia.actionsheets.TrashSummaryActionSheet
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.awaitUntil
import com.quarolia.domain.util.formatDate
import com.quarolia.feature_home.ui.groups.group.nodes
import com.quarolia.feature_home.ui.groups.group.texts
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quarolia.actionsheets.await
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.openNewLocker
import com.quarolia.actionsheets.title
import com.quarolia.ui.customview.ActionSheetRowView
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.interfaces.Preferences
import lockers.LockerRepository
import com.quarolia.feature_home.R
import kotlinx.coroutines.runBlocking
import navigator.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.TimeZone

/** 5.1, 5.3 and 5.6: folders moved to the trash are listed there; one is restored, one deleted for good, on the server.
 *  5.2, 5.4 (keep both, replace, skip, for all), 5.5, 5.7, 5.8 and 5.10 below. */
@RunWith(AndroidJUnit4::class)
class TrashFragmentTest : ServerTest() {
    @Before
    fun signIn() = signInUnlocked(stub.server)

    @Test
    fun trashedFoldersAreListedRestoredAndDeleted() {
        val (activity, trash) = openTrash()
        val list = { trash.requireView().requireViewById<RecyclerView>(R.id.recycler_view_trash) }

        // 5.3: a row's restore, confirmed, brings the folder back in its locker.
        row(list(), "Bills").requireViewById<android.view.View>(R.id.trash_item_restore).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.quarolia.ui.R.id.confirm_button)!!.performClick()
        awaitUntil { tree().single { it.path == "Bills" }.isDeleted.not() && rowTitles(list()) == listOf("Old") }
        assertEquals(listOf("/", "Bills", "Old"), tree().map { it.path })

        // 5.6: the row's more opens the item's sheet, whose delete, confirmed, deletes it for good.
        row(list(), "Old").requireViewById<android.view.View>(R.id.trash_item_more).performClick()
        awaitUntil { sheet(activity)?.view != null }
        val rows = sheet(activity)!!.requireView().descendants().filterIsInstance<ActionSheetRowView>().filter { it.isVisible && it.title().isNotEmpty() }
        assertEquals(listOf("Info", "Restore", "Delete permanently", "Close"), rows.map { it.title() })
        rows.single { it.title() == "Delete permanently" }.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.quarolia.ui.R.id.confirm_button)!!.performClick()
        // The trash is empty now: its empty state shows in place of the list.
        awaitUntil({ "${tree()} ${trash.viewModel.state}" }) {
            tree().map { it.path } == listOf("/", "Bills") &&
                trash.requireView().requireViewById<android.view.View>(R.id.empty_trash_layout).isVisible && !list().isShown
        }
    }

    @Test
    fun anItemsSheetShowsItsInfo() {
        val (activity, trash) = openTrash(trashed = listOf("Bills"))
        row(trash.requireView().requireViewById(R.id.recycler_view_trash), "Bills").requireViewById<android.view.View>(R.id.trash_item_more).performClick()
        awaitUntil { sheet(activity)?.view != null }
        rows(sheet(activity)!!).single { it.title() == "Info" }.getChildAt(0).performClick()
        // 5.2: the info panel in place of the rows: its type, where it is, its size and last change.
        val bills = trash.contentAdapter.currentList.single().content
        val shown = sheet(activity)!!.requireView().descendants().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertEquals(listOf("Bills", "Folder", bills.modtime, "Trash bin", bills.fileSize), shown.filter { it.isNotEmpty() })
        assertEquals(emptyList<ActionSheetRowView>(), rows(sheet(activity)!!))
    }

    @Test
    fun theTrashSearchFindsATrashedItemByName() {
        val (activity, trash) = openTrash()
        // The trash's search icon opens the search; typing part of a name lists just that item.
        awaitUntil { trash.binding.toolbar.menu.findItem(R.id.menu_trash_item_search)?.isEnabled == true }
        trash.binding.toolbar.menu.performIdentifierAction(R.id.menu_trash_item_search, 0)
        awaitUntil { activity.host.childFragmentManager.primaryNavigationFragment is SearchTrashFragment }
        val search = activity.host.childFragmentManager.primaryNavigationFragment as SearchTrashFragment
        search.requireView().requireViewById<android.widget.EditText>(R.id.searchInput).setText("bil")
        val list = { search.requireView().requireViewById<RecyclerView>(R.id.rv_lockers) }
        awaitUntil { list().isVisible && rowTitles(list()) == listOf("Bills") }
        // 5.11 from the search: the row's restore, confirmed, brings Bills back.
        row(list(), "Bills").requireViewById<android.view.View>(R.id.trash_item_restore).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.quarolia.ui.R.id.confirm_button)!!.performClick()
        awaitUntil({ tree() }) { tree().single { it.path == "Bills" }.isDeleted.not() }
        assertEquals(listOf(true), tree().filter { it.path == "Old" }.map { it.isDeleted })
    }

    @Test
    fun theSummarySheetShowsTheTrashSizeAndLastChange() {
        val (activity, trash) = openTrash()
        val sheet = openSummary(activity, trash)
        assertEquals(listOf("Info", "Restore all", "Delete all permanently", "Close"), rows(sheet).map { it.title() })
        rows(sheet).single { it.title() == "Info" }.getChildAt(0).performClick()
        // 5.8: the info panel in place of the rows: the newest change among the items and their total size (empty folders).
        val shown = sheet.requireView().descendants().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        val newest = trash.viewModel.filteredItems!!.maxOf { it.modtime }
        assertEquals(listOf("Trash bin", formatDate(newest), "Size", "0 B"), shown.filter { it.isNotEmpty() })
        assertEquals(emptyList<ActionSheetRowView>(), rows(sheet))
    }

    @Test
    fun theSummarySheetRestoresEverything() {
        val (activity, trash) = openTrash()
        rows(openSummary(activity, trash)).single { it.title() == "Restore all" }.getChildAt(0).performClick()
        // 5.5: both folders are back in their locker, and the trash shows its empty state.
        awaitUntil({ tree() }) { tree().none { it.isDeleted } && emptyShown(trash) }
        assertEquals(listOf("/", "Bills", "Old"), tree().map { it.path })
    }

    @Test
    fun theSummarySheetEmptiesTheTrashOnceConfirmed() {
        val (activity, trash) = openTrash()
        rows(openSummary(activity, trash)).single { it.title() == "Delete all permanently" }.getChildAt(0).performClick()
        // 5.7: the confirmation, confirmed, deletes both for good.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Everything in the trash bin will be deleted permanently.", dialog.findViewById<TextView>(com.quarolia.ui.R.id.message)!!.text.toString())
        dialog.findViewById<android.view.View>(com.quarolia.ui.R.id.confirm_button)!!.performClick()
        awaitUntil({ tree() }) { tree().map { it.path } == listOf("/") && emptyShown(trash) }
    }

    @Test
    fun selectedItemsAreDeletedForGoodOnceConfirmed() {
        val (activity, trash) = openTrash()
        val list = trash.requireView().requireViewById<RecyclerView>(R.id.recycler_view_trash)
        // 5.10: a long press starts selecting; select all takes both rows.
        row(list, "Bills").performLongClick()
        awaitUntil { trash.binding.selectionComponent.rootView.isVisible }
        trash.binding.selectionComponent.checkBox.isChecked = true
        assertEquals(listOf("Bills", "Old"), trash.contentAdapter.selectedItems.map { it.content.title }.sorted())
        // The selection snackbar's delete, confirmed, deletes both for good.
        val delete = { activity.window.decorView.descendants().filterIsInstance<android.widget.Button>().singleOrNull { it.isShown && it.text.toString() == "Delete" } }
        awaitUntil { delete() != null }
        delete()!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("The selected items will be deleted permanently.", dialog.findViewById<TextView>(com.quarolia.ui.R.id.message)!!.text.toString())
        dialog.findViewById<android.view.View>(com.quarolia.ui.R.id.confirm_button)!!.performClick()
        awaitUntil({ tree() }) { tree().map { it.path } == listOf("/") && emptyShown(trash) }
    }

    /** 5.1: the days left on each row. */
    @Test
    fun theRowsCountTheDaysLeftFromTheRetention() {
        // Twelve hours from UTC, on the side whose local day turns within twelve hours: a count from a time shifted by the offset
        // once more would be a day off.
        TimeZone.setDefault(TimeZone.getTimeZone(if (java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).hour < 12) "GMT+12:00" else "GMT-12:00"))
        val (activity, trash) = openTrash()
        // A row names its locker and the days left: the retention (the user's setting, else the DAYS_IN_TRASH default) less the
        // whole days since the deletion; the screen's subtitle names the retention.
        assertEquals(listOf("Papers · 30 days left", "Papers · 30 days left"), rowSubtitles(trash))
        assertEquals("Items in the trash bin are deleted for good after 30 days.", trash.binding.titleText.text.toString())

        // The user keeps items 14 days, and Old was deleted three days ago: the trash, opened again, counts 14 and 11 days.
        GlobalContext.get().get<Preferences>().setInt("USER_TRASH_RETENTION", 14)
        runBlocking {
            val papers = GlobalContext.get().get<GetRemoteLockersUseCase>()().lockers.single()
            GlobalContext.get().get<LockerRepository>().updateTree(papers, papers.decryptedTree.tree.map { if (it.path == "Old") it.copy(modTime = it.modTime - 3 * 86_400) else it })
        }
        val shared = activity.getViewModel<OperationsSharedViewModel>()
        shared.processViewEvent(LockerAction.Refresh)
        await(shared) { state -> state.lockers.singleOrNull()?.decryptedTree?.tree.orEmpty().filter { it.isDeleted }.map { it.modTime }.distinct().size == 2 }
        GlobalContext.get().get<AppNavigator>().navigate(NavigationDirections.actionToTrashFragment())
        val again = { activity.host.childFragmentManager.primaryNavigationFragment as? TrashFragment }
        awaitUntil({ again()?.let { rowSubtitles(it) } }) { again() !== trash && again()?.let { rowSubtitles(it) } == listOf("Papers · 14 days left", "Papers · 11 days left") }
        assertEquals("Items in the trash bin are deleted for good after 14 days.", again()!!.binding.titleText.text.toString())
    }

    private val zone = TimeZone.getDefault()

    /** The selection snackbar is dismissed and pending frames run out (see MyLockersSelectionTest); the time zone is put back. */
    @After
    fun settle() {
        repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)) }
        TimeZone.setDefault(zone)
    }

    @Test
    fun aRestoreWhoseNameIsTakenKeepsBoth() {
        restoreOverATakenName(option = 0)
        // Keep both: the trashed one comes back beside the live one, under the free name.
        awaitUntil({ tree() }) { tree().none { it.isDeleted } }
        assertEquals(listOf("/", "Bills", "Bills (1)"), tree().map { it.path }.sorted())
    }

    @Test
    fun aRestoreWhoseNameIsTakenCanReplaceTheLiveOne() {
        val trashed = restoreOverATakenName(option = 1)
        // Replace: the live Bills goes, the trashed one comes back under its name.
        awaitUntil({ tree() }) { tree().size == 2 && tree().none { it.isDeleted } }
        assertEquals(trashed, tree().single { it.path == "Bills" }.id)
    }

    @Test
    fun aRestoreWhoseNameIsTakenCanBeSkipped() {
        val trashed = restoreOverATakenName(option = 2)
        // Skip: the trashed Bills stays in the trash, the live one as it was.
        NavHostActivity.idleUntil { true }
        assertEquals(listOf(true, false), tree().filter { it.path == "Bills" }.sortedBy { it.id != trashed }.map { it.isDeleted })
    }

    @Test
    fun restoringAllAsksOnceWhenTheChoiceIsForAllConflicts() {
        val (activity, trash) = openTrash(createdAfter = listOf("Bills", "Old"))
        rows(openSummary(activity, trash)).single { it.title() == "Restore all" }.getChildAt(0).performClick()
        // 5.4 with apply to all: both names are taken; the first question offers the choice for both, and keep both is
        // taken for both without asking again.
        awaitUntil({ activity.texts() }) { activity.texts().contains("Do this for all 2 conflicts") }
        answerConflict(activity, option = 0, applyToAll = true)
        awaitUntil({ tree() }) { tree().none { it.isDeleted } }
        assertEquals(listOf("/", "Bills", "Bills (1)", "Old", "Old (1)"), tree().map { it.path }.sorted())
    }

    /** Bills is trashed and a live Bills made; the row's restore, confirmed, asks (5.4), and the [option]-th choice
     *  is taken. Gives the trashed Bills' id. */
    private fun restoreOverATakenName(option: Int): String {
        val (activity, trash) = openTrash(trashed = listOf("Bills"), createdAfter = listOf("Bills"))
        val trashed = tree().single { it.isDeleted }.id
        val list = trash.requireView().requireViewById<RecyclerView>(R.id.recycler_view_trash)
        row(list, "Bills").requireViewById<android.view.View>(R.id.trash_item_restore).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.quarolia.ui.R.id.confirm_button)!!.performClick()
        // A live Bills holds the name: the restore asks, offering the free name.
        awaitUntil({ "${activity.texts()} ${tree()}" }) { activity.texts().contains("Bills already exists where it would be restored. It can be restored as Bills (1).") }
        answerConflict(activity, option)
        return trashed
    }

    /** In the open conflict dialog, the [option]-th choice (its radio buttons: keep both, replace, skip), with
     *  [applyToAll] its box for all conflicts checked, then its Restore; the dialog closes. */
    private fun answerConflict(activity: NavHostActivity, option: Int, applyToAll: Boolean = false) {
        activity.nodes().filter { it.config.getOrNull(SemanticsProperties.Selected) != null }[option].config[SemanticsActions.OnClick].action!!.invoke()
        if (applyToAll) activity.nodes().single { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        NavHostActivity.idleUntil { true }
        activity.nodes().single { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && node.children.any { child ->
            child.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Restore" } == true } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The dialog closes after the choice. Its hide animation is run to its end, frame by frame: a frame left pending
        // when the test ends keeps Compose's frame dispatch waiting, and the Compose screens of later tests never redraw.
        val asked = { activity.texts().any { it.contains("already exists where it would be restored") } }
        repeat(3000) { if (asked()) shadowOf(Looper.getMainLooper()).runOneTask() }
        assertEquals(false, asked())
    }

    /** A locker "Papers" whose folders [trashed] (Bills and Old) are moved to the trash (2.13) and, after that, [createdAfter]
     *  made; then the trash, as the drawer opens it, listing the trashed ones. */
    private fun openTrash(trashed: List<String> = listOf("Bills", "Old"), createdAfter: List<String> = emptyList()): Pair<NavHostActivity, TrashFragment> {
        val activity = NavHostActivity.start()
        val viewModel = activity.getViewModel<OperationsSharedViewModel>()
        openNewLocker(viewModel)
        trashed.forEachIndexed { index, name ->
            viewModel.processViewEvent(LockerAction.CreateFolder(name))
            await(viewModel) { state -> state.currentItems.size == index + 1 }
        }
        viewModel.processViewEvent(LockerAction.SoftDeleteItems(viewModel.state.currentItems))
        await(viewModel) { state -> state.lockers.single().decryptedTree.tree.count { it.isDeleted } == trashed.size }
        createdAfter.forEach { name ->
            viewModel.processViewEvent(LockerAction.CreateFolder(name))
            await(viewModel) { state -> state.lockers.single().decryptedTree.tree.any { it.path == name && !it.isDeleted } }
        }

        GlobalContext.get().get<AppNavigator>().navigate(NavigationDirections.actionToTrashFragment())
        awaitUntil { activity.host.childFragmentManager.primaryNavigationFragment is TrashFragment }
        val trash = activity.host.childFragmentManager.primaryNavigationFragment as TrashFragment
        awaitUntil { rowTitles(trash.requireView().requireViewById(R.id.recycler_view_trash)).sorted() == trashed.sorted() }
        return activity to trash
    }

    /** The trash toolbar's more opens the summary sheet. */
    private fun openSummary(activity: NavHostActivity, trash: TrashFragment): TrashSummaryActionSheet {
        awaitUntil { trash.binding.toolbar.menu.findItem(R.id.menu_trash_item_more)?.isEnabled == true }
        trash.binding.toolbar.menu.performIdentifierAction(R.id.menu_trash_item_more, 0)
        awaitUntil { activity.host.childFragmentManager.fragments.filterIsInstance<TrashSummaryActionSheet>().singleOrNull()?.view != null }
        return activity.host.childFragmentManager.fragments.filterIsInstance<TrashSummaryActionSheet>().single()
    }

    private fun rows(sheet: androidx.fragment.app.Fragment) =
        sheet.requireView().descendants().filterIsInstance<ActionSheetRowView>().filter { it.isShown && it.title().isNotEmpty() }

    private fun emptyShown(trash: TrashFragment) =
        trash.requireView().requireViewById<android.view.View>(R.id.empty_trash_layout).isShown

    private fun sheet(activity: NavHostActivity) =
        activity.host.childFragmentManager.fragments.filterIsInstance<TrashItemActionSheet>().singleOrNull()

    private fun tree(): List<TreeObject> =
        runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()() }.lockers.single().decryptedTree.tree

    private fun rowTitles(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).requireViewById<TextView>(R.id.trash_item_title).text.toString()
    }

    private fun rowSubtitles(trash: TrashFragment) = trash.requireView().requireViewById<RecyclerView>(R.id.recycler_view_trash).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.trash_item_subtitle).text.toString() }
    }

    private fun row(list: RecyclerView, title: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .single { it.requireViewById<TextView>(R.id.trash_item_title).text.toString() == title }
}
