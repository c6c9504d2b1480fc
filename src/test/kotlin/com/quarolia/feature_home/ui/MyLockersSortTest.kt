package com.quarolia.feature_home.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.SortSelector
import com.quarolia.feature_preview.ui.uploadIntoLocker
import navigator.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** 2.32 on the My lockers screen: the sort sheet, inside a locker with a large and a small file. */
@RunWith(AndroidJUnit4::class)
class MyLockersSortTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    @get:Rule
    val stub = StubServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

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

    /** Runs the main looper until [done] holds (the view model's calls run off the main thread). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
