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
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.title
import com.quarolia.ui.customview.ActionSheetRowView
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.feature_home.R
import kotlinx.coroutines.runBlocking
import navigator.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

/** 5.1, 5.3 and 5.6: folders moved to the trash are listed there; one is restored, one deleted for good, on the server. */
@RunWith(AndroidJUnit4::class)
class TrashFragmentTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    @get:Rule
    val stub = StubServerRule()

    @Before
    fun signIn() = signInUnlocked(stub.server)

    @Test
    fun trashedFoldersAreListedRestoredAndDeleted() {
        val activity = NavHostActivity.start()
        val viewModel = activity.getViewModel<OperationsSharedViewModel>()
        // A locker with two folders, both moved to the trash (2.13).
        viewModel.processViewEvent(LockerAction.Refresh)
        await(viewModel) { it.isItemsLoaded }
        viewModel.processViewEvent(LockerAction.CreateLocker("Papers"))
        await(viewModel) { state -> state.currentItems.any { it.title == "Papers" } }
        viewModel.processViewEvent(LockerAction.ItemClick(viewModel.state.currentItems.single()))
        await(viewModel) { it.selectedLocker?.title == "Papers" }
        viewModel.processViewEvent(LockerAction.CreateFolder("Bills"))
        await(viewModel) { state -> state.currentItems.map { it.title } == listOf("Bills") }
        viewModel.processViewEvent(LockerAction.CreateFolder("Old"))
        await(viewModel) { state -> state.currentItems.size == 2 }
        viewModel.processViewEvent(LockerAction.SoftDeleteItems(viewModel.state.currentItems))
        await(viewModel) { state -> state.lockers.single().decryptedTree.tree.count { it.isDeleted } == 2 }

        // 5.1: the drawer's "Trash bin" opens the trash, which lists both.
        GlobalContext.get().get<AppNavigator>().navigate(NavigationDirections.actionToTrashFragment())
        awaitUntil { activity.host.childFragmentManager.primaryNavigationFragment is TrashFragment }
        val trash = activity.host.childFragmentManager.primaryNavigationFragment as TrashFragment
        val list = { trash.requireView().requireViewById<RecyclerView>(R.id.recycler_view_trash) }
        awaitUntil { rowTitles(list()).sorted() == listOf("Bills", "Old") }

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
    fun theTrashSearchFindsATrashedItemByName() {
        val activity = NavHostActivity.start()
        val viewModel = activity.getViewModel<OperationsSharedViewModel>()
        viewModel.processViewEvent(LockerAction.Refresh)
        await(viewModel) { it.isItemsLoaded }
        viewModel.processViewEvent(LockerAction.CreateLocker("Papers"))
        await(viewModel) { state -> state.currentItems.any { it.title == "Papers" } }
        viewModel.processViewEvent(LockerAction.ItemClick(viewModel.state.currentItems.single()))
        await(viewModel) { it.selectedLocker?.title == "Papers" }
        viewModel.processViewEvent(LockerAction.CreateFolder("Bills"))
        await(viewModel) { state -> state.currentItems.size == 1 }
        viewModel.processViewEvent(LockerAction.CreateFolder("Old"))
        await(viewModel) { state -> state.currentItems.size == 2 }
        viewModel.processViewEvent(LockerAction.SoftDeleteItems(viewModel.state.currentItems))
        await(viewModel) { state -> state.lockers.single().decryptedTree.tree.count { it.isDeleted } == 2 }

        // The trash's search icon opens the search; typing part of a name lists just that item.
        GlobalContext.get().get<AppNavigator>().navigate(NavigationDirections.actionToTrashFragment())
        awaitUntil { activity.host.childFragmentManager.primaryNavigationFragment is TrashFragment }
        val trash = activity.host.childFragmentManager.primaryNavigationFragment as TrashFragment
        awaitUntil { trash.binding.toolbar.menu.findItem(R.id.menu_trash_item_search)?.isEnabled == true }
        trash.binding.toolbar.menu.performIdentifierAction(R.id.menu_trash_item_search, 0)
        awaitUntil { activity.host.childFragmentManager.primaryNavigationFragment is SearchTrashFragment }
        val search = activity.host.childFragmentManager.primaryNavigationFragment as SearchTrashFragment
        search.requireView().requireViewById<android.widget.EditText>(R.id.searchInput).setText("bil")
        val list = { search.requireView().requireViewById<RecyclerView>(R.id.rv_lockers) }
        awaitUntil { list().isVisible && rowTitles(list()) == listOf("Bills") }
    }

    private fun sheet(activity: NavHostActivity) =
        activity.host.childFragmentManager.fragments.filterIsInstance<TrashItemActionSheet>().singleOrNull()

    private fun tree(): List<TreeObject> =
        runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()() }.lockers.single().decryptedTree.tree

    private fun rowTitles(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).requireViewById<TextView>(R.id.trash_item_title).text.toString()
    }

    private fun row(list: RecyclerView, title: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .single { it.requireViewById<TextView>(R.id.trash_item_title).text.toString() == title }

    private fun await(viewModel: OperationsSharedViewModel, done: (SharedViewState) -> Boolean) =
        awaitUntil { done(viewModel.state) }

    private fun awaitUntil(state: () -> Any? = { null }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "never reached: ${state()}" }
            NavHostActivity.idleUntil { true }
            Thread.sleep(10)
        }
    }
}
