package com.quarolia.feature_home.ui

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.GridLayoutManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.idleUntil
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.SortSelector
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
        val activity = NavHostActivity.start()
        val lockers = activity.getViewModel<OperationsSharedViewModel>()
        GlobalContext.get().get<AppNavigator>().navigate(R.id.action_global_to_myLockerFragment)
        await { lockers.state.isItemsLoaded && lockers.state.currentItems.isNotEmpty() }
        lockers.processViewEvent(LockerAction.ItemClick(lockers.state.currentItems.single()))
        val fragment = activity.host.childFragmentManager.primaryNavigationFragment as MyLockersFragment
        val titles = { fragment.contentAdapter.currentList.map { it.contentItemFlow.value.title } }
        await { titles().size == 2 }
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

    /** Runs the main looper until [done] holds (the view model's calls run off the main thread). */
    private fun await(done: () -> Boolean) = idleUntil(done)
}
