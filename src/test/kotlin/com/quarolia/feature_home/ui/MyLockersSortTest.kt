package com.quarolia.feature_home.ui

import android.view.View
import android.widget.TextView
import java.util.Collections
import java.util.IdentityHashMap
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.GridLayoutManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.awaitUntil
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.idleUntil
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import lockers.LockerRepository
import com.quarolia.domain.usecase.foldersfiles.CreateFolderUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.quarolia.feature_preview.ui.uploadIntoLocker
import navigator.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext

/** The My lockers screen's sort bar: 2.32 its sort sheet, 2.19 its view button. */
@RunWith(AndroidJUnit4::class)
class MyLockersSortTest : ServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The sheet's closing animation runs on the rule's clock: ended here, not cancelled at teardown (see SelreMexViaEmailFragmentTest).
    @After
    fun settle() = compose.waitForIdle()

    @Test
    fun sortSheetSortsAndKeepsTheChoice() {
        uploadIntoLocker(stub.server, mapOf("a.txt" to ByteArray(3000), "b.txt" to ByteArray(3)))
        val (fragment, titles) = openPapers(2)
        assertEquals(listOf("a.txt", "b.txt"), titles())

        // The sort bar's title opens the sheet; a field chosen there sorts the list, is kept in the
        // list settings and named on the bar, and the sheet closes.
        val sortBar = fragment.binding.sortingSettingsView
        sortBar.findViewById<View>(R.id.sort_by)!!.performClick()
        compose.onNodeWithText("Size").performClick()
        await { titles() == listOf("b.txt", "a.txt") }
        assertEquals(listOf("b.txt", "a.txt"), titles())
        assertEquals(SortSelector.SIZE, GlobalContext.get().get<UserListSettings>().sortSelector)
        assertEquals("Size", sortBar.findViewById<TextView>(R.id.title)!!.text.toString())
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Size").assertDoesNotExist() }.isSuccess }
    }

    /** 2.18: folders first, then by the chosen field; the bar's order button reverses the order, and with folders first off the
     *  folder takes its place among the files. */
    @Test
    fun orderButtonDateSortAndFoldersFirst() {
        uploadIntoLocker(stub.server, mapOf("a.txt" to ByteArray(3), "b.txt" to ByteArray(3)))
        // A folder Bills beside them, changed three days ago; b.txt two days ago, a.txt one.
        runBlocking {
            val koin = GlobalContext.get()
            val data = koin.get<GetRemoteLockersUseCase>()()
            koin.get<CreateFolderUseCase>()("Bills", null, data.lockers.single(), data.root!!)
            val papers = koin.get<GetRemoteLockersUseCase>()().lockers.single()
            val daysAgo = mapOf("Bills" to 3, "b.txt" to 2, "a.txt" to 1)
            val now = System.currentTimeMillis() / 1000
            koin.get<LockerRepository>().updateTree(papers, papers.decryptedTree.tree.map { e -> daysAgo[e.path]?.let { e.copy(modTime = now - it * 86_400) } ?: e })
        }
        val (fragment, titles) = openPapers(3)
        assertEquals(listOf("Bills", "a.txt", "b.txt"), titles())
        val sortBar = fragment.binding.sortingSettingsView
        sortBar.findViewById<View>(R.id.order_image)!!.performClick()
        await { titles() == listOf("Bills", "b.txt", "a.txt") }
        assertEquals(OrderSelector.DESCENDING, GlobalContext.get().get<UserListSettings>().orderSelector)
        // By date, newest first.
        sortBar.findViewById<View>(R.id.sort_by)!!.performClick()
        compose.onNodeWithText("Date").performClick()
        await { titles() == listOf("Bills", "a.txt", "b.txt") }
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Folders first").assertDoesNotExist() }.isSuccess }
        sortBar.findViewById<View>(R.id.sort_by)!!.performClick()
        compose.onNode(isToggleable()).performClick()
        await { titles() == listOf("a.txt", "b.txt", "Bills") }
        assertEquals(listOf("a.txt", "b.txt", "Bills"), titles())
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Folders first").assertDoesNotExist() }.isSuccess }
    }

    /** 2.19: the view button switches the list to a grid and back, kept in the list settings. */
    @Test
    fun viewButtonSwitchesGridAndList() {
        signInUnlocked(stub.server)
        val activity = NavHostActivity.start()
        GlobalContext.get().get<AppNavigator>().navigate(R.id.action_global_to_myLockerFragment)
        await { (activity.host.childFragmentManager.primaryNavigationFragment as? MyLockersFragment)?.view != null }
        val fragment = activity.host.childFragmentManager.primaryNavigationFragment as MyLockersFragment
        val viewButton = fragment.binding.sortingSettingsView.findViewById<View>(R.id.bar_image)!!
        viewButton.performClick()
        assertTrue(fragment.binding.rvLockers.layoutManager is GridLayoutManager)
        assertEquals(UserListSettings.ViewType.GRID, GlobalContext.get().get<UserListSettings>().viewType)
        viewButton.performClick()
        assertFalse(fragment.binding.rvLockers.layoutManager is GridLayoutManager)
        assertEquals(UserListSettings.ViewType.LIST, GlobalContext.get().get<UserListSettings>().viewType)
    }

    /** My lockers, its locker Papers opened once its [items] are listed; the list's titles. */
    private fun openPapers(items: Int): Pair<MyLockersFragment, () -> List<String>> {
        val activity = NavHostActivity.start()
        val lockers = activity.getViewModel<OperationsSharedViewModel>()
        // The screen's start runs two loads (Refresh and Fetch), each landing a new locker list. A load still running once
        // the locker is open lays the state that it read over the sort chosen meanwhile, so the locker opens after both.
        val lists = Collections.newSetFromMap(IdentityHashMap<List<*>, Boolean>())
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { lockers.viewState.collect { lists += it!!.lockers } }
        GlobalContext.get().get<AppNavigator>().navigate(R.id.action_global_to_myLockerFragment)
        awaitUntil({ lists.size }) { lists.size == 3 && lockers.state.currentItems.isNotEmpty() }
        watch.cancel()
        lockers.processViewEvent(LockerAction.ItemClick(lockers.state.currentItems.single()))
        val fragment = activity.host.childFragmentManager.primaryNavigationFragment as MyLockersFragment
        val titles = { fragment.contentAdapter.currentList.map { it.contentItemFlow.value.title } }
        await { titles().size == items }
        return fragment to titles
    }

    /** Runs the main looper until [done] holds (the view model's calls run off the main thread). */
    private fun await(done: () -> Boolean) = idleUntil(done)
}
