/*
 * Opens the locker and info action sheets on a bare SheetHostActivity with the arguments
 * navigation would pass, taps their rows and checks the view model, the server and the go-premium
 * modal. signIn creates the locker "Papers", so every test starts with that one locker, and
 * openLockerSheet and the free-user tests rely on it through single(). Views are found by walking
 * descendants, Compose nodes through the empty compose rule, and every wait reads the view model's
 * viewState.
 */
package com.quarolia.actionsheets

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import androidx.fragment.app.DialogFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.NavigationDirections
import app.locker.action.LockerAction
import app.locker.action.LockersEvent
import app.locker.action.OperationsSharedViewModel
import app.locker.action.SharedViewState
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureTogglePrefsStore
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.ui.customview.ActionSheetRowView
import com.quarolia.ui.customview.ProgressButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** The locker sheet (2.9, 2.12, 2.17, its upsell 14.5) and the info sheet's upsell (7.5), opened as the app opens them, against the stub server. */
@RunWith(AndroidJUnit4::class)
class LockerActionSheetTest : ServerTest() {
    /**
     * The empty rule starts no activity; it finds the compositions the sheets add, such as the
     * go-premium modal.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: SheetHostActivity
    private lateinit var viewModel: OperationsSharedViewModel

    @Before
    fun signIn() = runBlocking {
        signInUnlocked(stub.server)
        activity = Robolectric.buildActivity(SheetHostActivity::class.java).setup().get()
        // The Koin delegate is lazy; assigning it to the field resolves it once for the whole
        // test.
        val model by activity.viewModel<OperationsSharedViewModel>()
        viewModel = model
        viewModel.processViewEvent(LockerAction.Refresh)
        // Loading must finish before CreateLocker runs.
        await { it.isItemsLoaded }
        viewModel.processViewEvent(LockerAction.CreateLocker("Papers"))
        await { state -> state.lockers.map { it.title } == listOf("Papers") }
    }

    @Test
    fun lockerIsRenamedFromItsSheet() {
        val sheet = openLockerSheet()
        sheet.tapRow("Rename")
        val dialog = ShadowDialog.getLatestDialog()
        val field = dialog.window!!.decorView.descendants().filterIsInstance<EditText>().single()
        assertEquals("Papers", field.text.toString())
        field.setText("Receipts")
        dialog.window!!.decorView.descendants().filterIsInstance<ProgressButton>().single().performClick()
        await { state -> state.lockers.map { it.title } == listOf("Receipts") }
        // remoteLockerTitles reads the server, so the rename must have been sent there, not just
        // applied on screen.
        assertEquals(listOf("Receipts"), remoteLockerTitles())
    }

    @Test
    fun lockerIsDeletedFromItsSheet() {
        val sheet = openLockerSheet()
        sheet.tapRow("Delete")
        val dialog = ShadowDialog.getLatestDialog()
        val views = dialog.window!!.decorView.descendants()
        assertTrue(views.filterIsInstance<TextView>().any { it.text.startsWith("Papers and everything in it") })
        // single() requires exactly one MaterialButton labelled Delete in the dialog.
        views.filterIsInstance<MaterialButton>().single { it.text.toString() == "Delete" }.performClick()
        await { it.lockers.isEmpty() }
        assertEquals(emptyList<String>(), remoteLockerTitles())
    }

    @Test
    fun lockerInfoShowsItsDetailsInPlaceOfTheRows() {
        val sheet = openLockerSheet()
        sheet.tapRow("Info")
        val view = sheet.requireView()
        val texts = view.descendants().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue(texts.containsAll(listOf("Type", "Locker")))
        assertEquals(emptyList<String>(), visibleRows(view).map { it.title() })
    }

    @Test
    fun freeUserIsOfferedPremiumFromTheInfoSheet() {
        // The server's request-files flag says available: a free user gets the upsell instead.
        GlobalContext.get().get<FeatureTogglePrefsStore>().storeIntToggleValue(FeatureToggle.REQUEST_FILES, 3)
        val sheet = InfoActionSheet()
        // Arguments come from the group-to-info navigation action for the only locker.
        sheet.arguments = NavigationDirections.actionGroupToInfoActionSheet(viewModel.state.lockers.single()).arguments
        sheet.show(activity.supportFragmentManager, "info")
        NavHostActivity.idleUntil { sheet.view != null }

        visibleRows(sheet.requireView()).first { it.title() == "Request files" }.getChildAt(0).performClick()
        // Waits for the sheet's dialog to be gone before clicking the modal's button by its test
        // tag.
        NavHostActivity.idleUntil { sheet.dialog == null }
        compose.onNodeWithTag("goPremiumModal-button").performClick()
        NavHostActivity.idleUntil { viewModel.events.value?.peekContent() == LockersEvent.NavigateToSubscriptions }
        assertEquals(LockersEvent.NavigateToSubscriptions, viewModel.events.value?.peekContent())
    }

    /** 14.5: the locker sheet's Request files, for a free user, is the go-premium sheet, whose button leads to the plans. */
    @Test
    fun freeUserIsOfferedPremiumFromTheLockerSheet() {
        // As the home screen starts: the fetch opens request files to the sheet.
        viewModel.processViewEvent(LockerAction.Fetch(null, null))
        // The sheet is opened only once the fetch has set isSelreMexEnabled.
        await { it.isSelreMexEnabled }
        GlobalContext.get().get<FeatureTogglePrefsStore>().storeIntToggleValue(FeatureToggle.REQUEST_FILES, 3)
        openLockerSheet().tapRow("Request files")
        compose.onNodeWithTag("goPremiumModal-button").performClick()
        NavHostActivity.idleUntil { viewModel.events.value?.peekContent() == LockersEvent.NavigateToSubscriptions }
        assertEquals(LockersEvent.NavigateToSubscriptions, viewModel.events.value?.peekContent())
    }

    private fun openLockerSheet(): LockerActionSheet {
        val locker: LockerItem = viewModel.state.lockers.single()
        val sheet = LockerActionSheet()
        // Uses the app's own navigation action, so the arguments match what the sheet gets in the
        // app.
        sheet.arguments = NavigationDirections.actionToLockerActionSheet(locker, true).arguments
        sheet.show(activity.supportFragmentManager, "sheet")
        // Rows can be found only once the sheet has inflated its view.
        NavHostActivity.idleUntil { sheet.view != null }
        return sheet
    }

    // A tap lands on the row's content, where the row puts its click listener.
    private fun DialogFragment.tapRow(title: String) = visibleRows(requireView()).first { it.title() == title }.getChildAt(0).performClick()

    /**
     * isShown needs the row and all its ancestors visible.
     */
    private fun visibleRows(view: View) = view.descendants().filterIsInstance<ActionSheetRowView>().filter { it.isShown }

    private fun remoteLockerTitles() = runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()() }.lockers.map { it.title }

    /**
     * A null viewState keeps the wait going, and the state is printed on failure.
     */
    private fun await(done: (SharedViewState) -> Boolean) =
        NavHostActivity.awaitUntil({ viewModel.viewState.value }) { viewModel.viewState.value?.let(done) == true }
}
