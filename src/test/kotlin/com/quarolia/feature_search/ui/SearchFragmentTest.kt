/*
 * Tests the search screen opened from My lockers' toolbar. openSearch uploads two files, enters
 * the locker through the activity's OperationsSharedViewModel, creates a folder and opens search.
 * type sets the query and idles the main looper until the search view model leaves Idle. click and
 * more find Compose semantics rows by text and invoke their OnClick actions, and await wraps
 * awaitUntil with a description of the lockers and search state. binding and results are getters
 * read from the current SearchFragment, so search must be reassigned whenever that fragment is
 * replaced, as after returning from a preview.
 */
package com.quarolia.feature_search.ui

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.GridLayoutManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import app.locker.content.ContentAdapter
import app.search.SearchState
import com.quarolia.actionsheets.FileActionSheet
import com.quarolia.actionsheets.FolderActionSheet
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.awaitUntil
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.feature_home.ui.groups.group.all
import com.quarolia.feature_home.ui.groups.group.nodes
import com.quarolia.feature_home.ui.groups.group.texts
import com.quarolia.feature_preview.ui.PreviewFragment
import com.quarolia.feature_preview.ui.uploadIntoLocker
import com.quarolia.feature_search.databinding.FragmentSearchBinding
import navigator.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** 4.1-4.4 on the search screen, opened from the toolbar's search inside a locker with two files and a folder. */
@RunWith(AndroidJUnit4::class)
class SearchFragmentTest : ServerTest() {
    private lateinit var activity: NavHostActivity
    /**
     * The activity-scoped view model; the tests drive it directly and read its state to see that
     * sort choices made in search reach the lockers' lists.
     */
    private lateinit var lockers: OperationsSharedViewModel
    private lateinit var search: SearchFragment
    /**
     * Binds the fragment's current view on every read; requireView throws if search has no view.
     */
    private val binding get() = FragmentSearchBinding.bind(search.requireView())
    /**
     * Titles in the order the results adapter currently shows them; the cast fails if the list's
     * adapter is not a ContentAdapter.
     */
    private val results get() = (binding.resultsList.adapter as ContentAdapter).currentList.map { it.contentItemFlow.value.title }

    /** Home, inside the locker "Papers" (bill-1.txt, bill-2.txt and the folder Bills), then the toolbar's search. */
    @Before
    fun openSearch() {
        // The upload happens before the app starts, so the locker is there when My lockers first
        // loads.
        uploadIntoLocker(stub.server, mapOf("bill-1.txt" to "one".toByteArray(), "bill-2.txt" to "two".toByteArray()))
        activity = NavHostActivity.start()
        lockers = activity.getViewModel()
        GlobalContext.get().get<AppNavigator>().navigate(R.id.action_global_to_myLockerFragment)
        // Waiting for a non-empty list matters because the next line's single() needs exactly one
        // locker.
        await { lockers.state.isItemsLoaded && lockers.state.currentItems.isNotEmpty() }
        lockers.processViewEvent(LockerAction.ItemClick(lockers.state.currentItems.single()))
        // Two items are the two uploaded files, which shows the locker has been entered.
        await { lockers.state.currentItems.size == 2 }
        lockers.processViewEvent(LockerAction.CreateFolder("Bills"))
        // The wait checks the decrypted tree for the path, so the test goes on only once the
        // folder is part of the locker's contents.
        await { lockers.state.selectedLocker?.decryptedTree?.tree?.any { it.path == "Bills" } == true }
        // My lockers' toolbar search.
        shadowOf(activity).clickMenuItem(R.id.search)
        // The view must exist before binding, which calls requireView, can be used.
        await { (current() as? SearchFragment)?.view != null }
        search = current() as SearchFragment
    }

    @Test
    fun searchListsWhatMatchesTheName() {
        assertEquals("Search in Papers", binding.searchInput.hint.toString())
        type("BILL")
        // The upper-case query matches all three names, so matching ignores case; the folder is
        // listed before the files.
        assertEquals(listOf("Bills", "bill-1.txt", "bill-2.txt"), results)
        assertTrue(binding.resultsList.isShown && !binding.secondGroup.isVisible)

        // Nothing matching says so, naming the query and the locker.
        type("tax")
        // Both the title and the empty text name the locker or the query, and the results group is
        // hidden.
        assertEquals("No results in Papers", binding.titleText.text.toString())
        assertTrue(binding.emptyText.text.toString(), binding.emptyText.text.startsWith("Nothing matches \"tax\""))
        assertFalse(binding.firstGroup.isVisible)

        // The field's clear icon empties it: results and not-found texts hide; only the search picture stays.
        assertTrue(binding.searchInput.compoundDrawables[2] != null)
        // An ACTION_UP at the field's right edge lands on the end drawable (index 2 of
        // compoundDrawables is the right one), which clears the text. Idling before and after the
        // wait lets the change reach the view model and the new state render.
        binding.searchInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, binding.searchInput.right.toFloat(), 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        await { search.viewModel.state.stateStatus == SearchState.EmptySearchText }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", binding.searchInput.text.toString())
        // The clear icon goes away once the field is empty.
        assertEquals(null, binding.searchInput.compoundDrawables[2])
        assertTrue(binding.shapeableImage.isVisible)
        assertFalse(binding.resultsList.isVisible || binding.secondGroup.isVisible || binding.progressIndicator.isVisible)
    }

    @Test
    fun sortBarAndSheetOrderTheResults() {
        type("bill")
        // The order button reverses the files (folders stay first); the view button switches to the grid and back.
        binding.sortView.findViewById<View>(com.quarolia.ui.R.id.order_image)!!.performClick()
        // Reversing the order gives Bills, bill-2.txt, bill-1.txt: files swap while the folder
        // stays first.
        await { results == listOf("Bills", "bill-2.txt", "bill-1.txt") }
        assertEquals(listOf("Bills", "bill-2.txt", "bill-1.txt"), results)
        binding.sortView.findViewById<View>(com.quarolia.ui.R.id.bar_image)!!.performClick()
        await { binding.resultsList.layoutManager is GridLayoutManager }
        // The grid choice is kept in the user list settings, not only in the layout manager.
        assertEquals(UserListSettings.ViewType.GRID, search.viewModel.userListSettingsUseCase.viewType)

        // The sort sheet: "Size" and "Ascending" apply to the results and to the lockers' lists, and close the sheet.
        binding.sortView.findViewById<View>(com.quarolia.ui.R.id.sort_by)!!.performClick()
        click("Ascending")
        // The sheet's "Sort by" title disappearing is the sign the sheet closed after Ascending
        // was chosen.
        await { "Sort by" !in activity.texts() }
        assertEquals(listOf("Bills", "bill-1.txt", "bill-2.txt"), results)
        binding.sortView.findViewById<View>(com.quarolia.ui.R.id.sort_by)!!.performClick()
        click("Size")
        // The lockers view model picking up SIZE shows that the sheet applies to the lockers'
        // lists as well as to search.
        await { lockers.state.sortSelector == SortSelector.SIZE && "Sort by" !in activity.texts() }
        assertEquals(SortSelector.SIZE, search.viewModel.state.sortSelector)
        // Ascending from the earlier step is still in the lockers' state after Size is chosen.
        assertEquals(OrderSelector.ASCENDING, lockers.state.orderSelector)
    }

    @Test
    fun aFileOpensItsPreviewAndAFolderOpensAtHome() {
        type("bill")
        click("bill-2.txt")
        await { current() is PreviewFragment }
        val preview = current() as PreviewFragment
        // The preview gets the file name and fromSearch = true as arguments.
        assertEquals("bill-2.txt", preview.requireArguments().getString("fileName"))
        assertTrue(preview.requireArguments().getBoolean("fromSearch"))

        activity.onBackPressedDispatcher.onBackPressed()
        await { (current() as? SearchFragment)?.view != null }
        // Going back shows a SearchFragment again, and search is reassigned so binding and results
        // read that instance before the query is typed again.
        search = current() as SearchFragment
        type("bill")
        click("Bills")
        // A folder result opens My lockers with that folder selected rather than a preview.
        await { current() is MyLockersFragment && lockers.state.selectedFolder?.title == "Bills" }
        assertEquals("Bills", (current() as MyLockersFragment).binding.toolbar.title.toString())
    }

    @Test
    fun moreOnAResultOpensItsSheet() {
        type("bill")
        more("bill-1.txt")
        await { sheet<FileActionSheet>() != null }
        // The file sheet's "file" argument must carry the tapped result's title.
        assertEquals("bill-1.txt", sheet<FileActionSheet>()!!.requireArguments().getParcelable<com.quarolia.domain.model.locker.contentitem.FileItem>("file")!!.title)
        // Once that sheet is closed, a folder's more opens the folder's sheet.
        sheet<FileActionSheet>()!!.dismiss()
        // Waiting for dismissal means only the folder's sheet is open when its more button is
        // tapped.
        await { sheet<FileActionSheet>() == null }
        more("Bills")
        await { sheet<FolderActionSheet>() != null }
    }

    /**
     * The nav host's primary navigation fragment is the screen currently on top.
     */
    private fun current() = activity.host.childFragmentManager.primaryNavigationFragment

    /**
     * singleOrNull gives null when there is no such sheet, and also when there is more than one.
     */
    private inline fun <reified T> sheet() = activity.host.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    /** Types [text] into the search field and waits for the search it starts to end and show. */
    private fun type(text: String) {
        // The first idle runs posted work so the query reaches the view model. The wait then needs
        // the status to leave Idle, and the second idle lets the results render before the caller
        // reads them.
        binding.searchInput.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
        await { search.viewModel.state.stateStatus !is mvi.StateStatus.Idle }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The result row showing [title]: the smallest clickable node holding that text. */
    private fun NavHostActivity.row(title: String): SemanticsNode = nodes()
        .filter { SemanticsActions.OnClick in it.config && it.all().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true } }
        .minBy { it.all().size }

    /** Taps the row named [title] (a result, or the sort sheet's), once it shows. */
    private fun click(title: String) {
        await { title in activity.texts() }
        // row picks the clickable node with the fewest nodes under it that still holds the title,
        // so an outer container spanning several rows is not chosen.
        activity.row(title).config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the "more" button of the result row named [title]. */
    private fun more(title: String) {
        await { title in activity.texts() }
        // The first node from all() is skipped and the next clickable node is invoked, so the
        // row's own OnClick is not the one used.
        activity.row(title).all().drop(1).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The message lambda lists current locker titles and the search state. It reads search only
     * when initialized, because openSearch calls await before search is assigned.
     */
    private fun await(done: () -> Boolean) =
        awaitUntil({ "${lockers.state.currentItems.map { it.title }} ${if (::search.isInitialized) search.viewModel.state else null}" }, done = done)
}
