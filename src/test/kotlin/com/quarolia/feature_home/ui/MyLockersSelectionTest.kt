package com.quarolia.feature_home.ui

import action.OperationsSharedViewModel
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.navigation.NavigationDirections
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.awaitUntil
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.groups.group.nodes
import com.quarolia.feature_home.ui.groups.group.runUntil
import kotlinx.coroutines.runBlocking
import navigator.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** 2.16, 2.2 through a row and 2.1's pull to refresh on My lockers as the app opens it (its nav destination), signed in against the stub server. */
@RunWith(AndroidJUnit4::class)
class MyLockersSelectionTest : ServerTest() {
    @Before
    fun signIn() = signInUnlocked(stub.server)

    @Test
    fun aLongPressSelectsALockerAndSelectAllSelectsEvery() {
        val (activity, fragment) = openMyLockers()
        val viewModel = activity.getViewModel<OperationsSharedViewModel>()
        awaitUntil { fragment.binding.emptyStateContainer.isVisible }
        listOf("Papers", "Taxes").forEach { name ->
            viewModel.processViewEvent(LockerAction.CreateLocker(name))
            awaitUntil({ "${viewModel.state} ${fragment.contentAdapter.currentList.map { it.contentItemFlow.value.title }}" }) {
                fragment.contentAdapter.currentList.any { it.contentItemFlow.value.title == name }
            }
        }
        activity.runUntil { activity.row("Papers") != null }

        // A long press on a row starts selecting: the selection bar counts it, the snackbar shows, pull to refresh is off.
        activity.row("Papers")!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        awaitUntil { fragment.binding.sharedSelection.label.text.toString() == "1 selected" }
        assertTrue(fragment.binding.sharedSelection.root.isVisible)
        assertTrue(fragment.binding.snackBg.isVisible)
        assertEquals(1, fragment.snack.selectionCount)
        assertFalse(fragment.binding.refreshLayout.isEnabled)
        val papers = viewModel.state.currentItems.single { it.title == "Papers" }
        assertEquals(listOf(papers.id), viewModel.selectedIds)

        // Select all takes every locker; unchecking it clears the selection.
        fragment.binding.sharedSelection.checkBox.isChecked = true
        assertEquals("2 selected", fragment.binding.sharedSelection.label.text.toString())
        assertEquals(2, fragment.snack.selectionCount)
        assertEquals(viewModel.state.currentItems.map { it.id }.sorted(), viewModel.selectedIds.sorted())
        fragment.binding.sharedSelection.checkBox.isChecked = false
        assertEquals("0 selected", fragment.binding.sharedSelection.label.text.toString())
        assertEquals(emptyList<Any>(), fragment.contentAdapter.selectedItems)
    }

    /** Material's snackbar manager is one for the whole run, and a Compose frame left pending keeps later tests' Compose
     *  screens from redrawing: the selection snackbar is dismissed and what is pending runs to its end. */
    @After
    fun settle() {
        if (::activity.isInitialized) shown()?.takeIf { it.view != null }?.snack?.dismiss()
        repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    @Test
    fun aTapOnALockerRowOpensIt() {
        val (activity, fragment) = openMyLockers()
        val viewModel = activity.getViewModel<OperationsSharedViewModel>()
        awaitUntil { fragment.binding.emptyStateContainer.isVisible }
        viewModel.processViewEvent(LockerAction.CreateLocker("Papers"))
        activity.runUntil { activity.row("Papers") != null }

        // 2.2 through the row: the tap opens the locker.
        activity.row("Papers")!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { fragment.binding.toolbar.title?.toString() == "Papers" }
        assertEquals("Papers", viewModel.state.selectedLocker?.title)
    }

    @Test
    fun pullingTheListShowsALockerMadeElsewhere() {
        val (_, fragment) = openMyLockers()
        awaitUntil { fragment.binding.emptyStateContainer.isVisible }
        // A locker is made behind the screen's back (as on another device).
        runBlocking {
            val koin = GlobalContext.get()
            koin.get<CreateLockerUseCase>()("Taxes", koin.get<GetRemoteLockersUseCase>()().root!!)
        }
        assertEquals(emptyList<Any>(), fragment.contentAdapter.currentList)

        // The pull runs the refresh layout's listener; the list is read again and the screen opened afresh.
        val refresh = fragment.binding.refreshLayout
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener
        refresh.isRefreshing = true
        listener.onRefresh()
        assertFalse(refresh.isRefreshing)
        awaitUntil { shown()?.contentAdapter?.currentList?.map { it.contentItemFlow.value.title } == listOf("Taxes") }
        assertEquals(listOf("Taxes"), shown()!!.contentAdapter.currentList.map { it.contentItemFlow.value.title })
    }

    private lateinit var activity: NavHostActivity

    private fun shown() = activity.host.childFragmentManager.primaryNavigationFragment as? MyLockersFragment

    /** The app's host, on My lockers. */
    private fun openMyLockers(): Pair<NavHostActivity, MyLockersFragment> {
        activity = NavHostActivity.start()
        if (activity.host.navController.currentDestination?.id != R.id.myLockerFragment) {
            GlobalContext.get().get<AppNavigator>().navigate(NavigationDirections.actionGlobalToMyLocker())
        }
        awaitUntil { shown()?.view != null }
        return activity to shown()!!
    }
}

/** The list row titled [title], as Compose draws it. */
internal fun android.app.Activity.row(title: String) = nodes().firstOrNull { node ->
    node.config.getOrNull(SemanticsActions.OnLongClick) != null &&
        node.children.any { child -> child.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true }
}
