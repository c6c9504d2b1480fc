/*
 * Starts MainActivity from the launcher intent, unlocks it with the master password and then
 * drives My lockers through the Compose rule and the fragment's view model. List rows are Compose
 * nodes reached through activity.row, and the test invokes their semantics actions directly
 * instead of touching them. Action-sheet rows are found by scanning the decor views of the dialog
 * fragments under the nav host. Each test ends on a navigation destination or on list and
 * selection state. unlocked must run first in every test, because it assigns activity, which nav,
 * myLockers, row and sheetRow all read.
 */
package com.quarolia.feature_home.ui

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.test.hasTestTag
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.locker.action.LockerAction
import com.quarolia.actionsheets.title
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.toggle.override.OverrideToggleValueUseCase
import com.quarolia.feature_preview.ui.uploadInto
import com.quarolia.ui.customview.ActionSheetRowView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.actionsheets.descendants
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureTogglePrefsStore
import com.quarolia.domain.repository.GeneralTimeRepository
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My lockers from the app's start, for a free user: Go Premium from the open locker's Request files opens the plans (14.5, 7.5);
 *  the NPS survey opens with the home's start once it is due (14.9); a selection's move to the trash ends the selection (2.16). */
@RunWith(AndroidJUnit4::class)
class MyLockersJobsTest : ServerTest() {
    /**
     * The empty Compose rule owns no activity, so it reads whatever Compose content the activity
     * started by unlocked shows. Its order sets where it runs among the test's other rules.
     */
    @get:Rule(order = 2)
    val compose = createEmptyComposeRule()

    /**
     * This is assigned only by unlocked; reading it, or anything built on it, any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    /**
     * This getter is evaluated on every access, so it follows the nav host as it changes.
     */
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    /**
     * single throws unless exactly one MyLockersFragment is attached under the nav host at the
     * moment of access.
     */
    private val myLockers get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.filterIsInstance<MyLockersFragment>().single()

    @Test
    fun goPremiumFromRequestFilesOpensThePlans() {
        unlocked()
        // The flag service offers request files; a free user gets the upsell.
        GlobalContext.get().get<FeatureTogglePrefsStore>().storeIntToggleValue(FeatureToggle.REQUEST_FILES, 3)
        // Her locker Papers, made on her other device.
        runBlocking { GlobalContext.get().get<CreateLockerUseCase>()("Papers", myLockers.viewModel.getState().rootFolderItem!!) }
        myLockers.viewModel.processViewEvent(LockerAction.Refresh)
        // Tapping the row opens the locker, which the next wait confirms through the selected
        // locker's title.
        row("Papers")
        NavHostActivity.awaitUntil { myLockers.viewModel.getState().selectedLocker?.title == "Papers" }

        // The toolbar's more, Details: the locker's info sheet, whose Request files is the go-premium modal.
        shadowOf(activity).clickMenuItem(R.id.more)
        // The toolbar's more shows a popup window rather than a dialog, so the application
        // shadow's latest popup is polled until it is showing.
        NavHostActivity.awaitUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val rows = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.descendants().filterIsInstance<ListView>().single()
        // Each adapter item is a Triple whose first element is the row's title. The position of
        // Details is computed rather than assumed, so the menu's order does not matter.
        rows.performItemClick(null, (0 until rows.adapter.count).indexOfFirst { (rows.adapter.getItem(it) as Triple<*, *, *>).first == "Details" }, 0)
        NavHostActivity.awaitUntil { sheetRow(R.string.action_request_files) != null }
        // The click goes to the row's first child rather than to the ActionSheetRowView itself.
        sheetRow(R.string.action_request_files)!!.getChildAt(0).performClick()
        // The modal is Compose content, so it is awaited through the Compose rule's semantics
        // tree, for up to 15,000 ms, rather than through the looper wait.
        compose.waitUntil(15_000) { compose.onAllNodes(hasTestTag("goPremiumModal-button")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("goPremiumModal-button").performClick()
        NavHostActivity.awaitUntil({ nav.currentDestination }) { nav.currentDestination?.id == R.id.subscriptionPlansFragment }
    }

    @Test
    fun theNpsSurveyOpensWithTheHomesStartOnceDue() {
        // The device's clock mid-month, and the survey's next time, as her account's stored values hold it, just passed.
        val now = 1_768_478_400_000L // 2026-01-15 12:00 UTC
        // The repository registered now is captured before the override. The replacement then
        // delegates every member to it except getCurrentTimeMillis, which always returns now.
        val clock = GlobalContext.get().get<GeneralTimeRepository>()
        // The module is loaded before unlocked starts the app, so the home screen reads the pinned
        // time.
        loadKoinModules(module {
            single<GeneralTimeRepository> {
                object : GeneralTimeRepository by clock { override fun getCurrentTimeMillis() = now }
            }
        })
        // The stored next time is set 60,000 ms, one minute, before now, so the survey is already
        // due when the home starts.
        server.setStorageValue("ann@example.org", "next_nps_timestamp", (now - 60_000).toString())
        unlocked()
        NavHostActivity.awaitUntil({ nav.currentDestination }) { nav.currentDestination?.id == R.id.npsActionSheet }
    }

    /** 2.16 with 2.13: two files selected, the selection sheet's Move to trash trashes both; the list leaves selection mode, and a
     *  row's more opens its sheet again. */
    @Test
    fun aSelectionMovedToTheTrashEndsTheSelection() {
        // The trash toggle is overridden before the app starts, so the selection sheet is built
        // with Move to trash.
        OverrideToggleValueUseCase()(FeatureToggle.TRASH_BIN.key, true)
        unlocked()
        runBlocking {
            // unlocked has already waited for the root to load, so root is expected to be non-null
            // here.
            val root = GlobalContext.get().get<GetRemoteLockersUseCase>()().root!!
            // single expects the result of creating Papers to hold exactly one locker.
            val papers = GlobalContext.get().get<CreateLockerUseCase>()("Papers", root).lockers.single()
            // Two one-byte files are uploaded into Papers, giving the selection two rows to hold.
            uploadInto(papers, root, mapOf("a.txt" to "a".toByteArray(), "b.txt" to "b".toByteArray()))
        }
        myLockers.viewModel.processViewEvent(LockerAction.Refresh)
        row("Papers")
        // The long press on a.txt starts selection mode with that row selected.
        row("a.txt", SemanticsActions.OnLongClick)
        // Selecting, the rows tap to select: b.txt's shows its check box.
        NavHostActivity.awaitUntil { compose.waitForIdle(); activity.row("b.txt")?.children?.any { SemanticsProperties.ToggleableState in it.config } == true }
        row("b.txt")
        // The label reads "2 selected" only once both a.txt and b.txt are in the selection.
        NavHostActivity.awaitUntil { myLockers.binding.sharedSelection.label.text.toString() == "2 selected" }
        // The snackbar's action is found by its Material id anywhere under the root view; single
        // throws if none or several are present.
        activity.window.decorView.rootView.descendants().single { it.id == com.google.android.material.R.id.snackbar_action }.performClick()
        NavHostActivity.awaitUntil { sheetRow(R.string.action_move_to_trash) != null }
        // As elsewhere, the tap goes to the sheet row's first child.
        sheetRow(R.string.action_move_to_trash)!!.getChildAt(0).performClick()

        // Both files have left the list and the selection bar is hidden, which shows selection
        // mode has ended.
        NavHostActivity.awaitUntil({ myLockers.binding.sharedSelection.label.text }) {
            myLockers.contentAdapter.currentList.isEmpty() && !myLockers.binding.sharedSelection.root.isVisible
        }
        // Back leaves Papers for the lockers level, where the Papers row is awaited next.
        activity.onBackPressedDispatcher.onBackPressed()
        NavHostActivity.awaitUntil { compose.waitForIdle(); activity.row("Papers") != null }
        // The last child of the row that has an OnClick action is invoked directly. Reaching
        // lockerActionSheet shows that row sheets open again after the selection.
        activity.row("Papers")!!.children.last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        NavHostActivity.awaitUntil({ nav.currentDestination }) { nav.currentDestination?.id == R.id.lockerActionSheet }
    }

    /** Taps ([action] OnClick) or long-presses the list row titled [title], once shown. */
    private fun row(title: String, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick) {
        // Compose is made idle before each lookup, so activity.row searches an up-to-date
        // semantics tree.
        NavHostActivity.awaitUntil { compose.waitForIdle(); activity.row(title) != null }
        // The action is invoked on the node's semantics, so no touch input is simulated.
        activity.row(title)!!.config[action].action!!.invoke()
    }

    /** The row titled [title] of the sheet shown over My lockers. */
    private fun sheetRow(title: Int) = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }.flatMap { it.descendants() }
        .filterIsInstance<ActionSheetRowView>().firstOrNull { it.isShown && it.title() == activity.getString(title) }

    /** Started from the launcher and unlocked with the master password: My lockers, its lockers loaded. */
    private fun unlocked() {
        // The identity is registered on the stub server before the activity is built, so the
        // unlock screen has an account to open.
        runBlocking { StubSession.signedInIdentity(server) }
        val app = ApplicationProvider.getApplicationContext<App>()
        // The launcher intent starts the app as the home screen would, and setup takes the
        // activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // A non-empty first text view is the sign that the unlock screen has finished loading.
        NavHostActivity.idleUntil { activity.findViewById<TextView>(R.id.firstTextView)?.text?.isNotEmpty() == true }
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        // The click goes to the inner view with the id button inside the ProgressButton.
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        // The wait ends only when My lockers has its root and its items loaded. Callers depend on
        // this when they read rootFolderItem or root right after.
        NavHostActivity.awaitUntil { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.any { it is MyLockersFragment && it.viewModel.getState().rootFolderItem != null && it.viewModel.getState().isItemsLoaded } }
    }
}
