/*
 * Drives My lockers' file and selection action sheets through the app's own activity and
 * navigation, then checks the result on screen and in the locker tree read back from the server.
 * Each test first calls openLocker, directly or through openSheet or openSelectionSheet, which
 * sets activity and lockers. Every later helper and await reads those two fields, so none of them
 * may run before it. Sheets are found in the nav host's child fragment manager, view rows are
 * tapped on their first child, and Compose rows are reached through their semantics actions.
 */
package com.quarolia.actionsheets

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import app.navigation.NavigationDirections
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.settings.AllowOperationMobileNetworkUseCase
import com.quarolia.domain.usecase.toggle.override.OverrideToggleValueUseCase
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.feature_home.ui.groups.group.all
import com.quarolia.feature_home.ui.groups.group.nodes
import com.quarolia.feature_home.ui.groups.group.runUntil
import com.quarolia.feature_home.ui.groups.group.texts
import com.quarolia.feature_preview.ui.uploadIntoLocker
import com.quarolia.ui.customview.ActionSheetRowView
import com.quarolia.ui.customview.ProgressButton
import kotlinx.coroutines.runBlocking
import navigator.AppNavigator
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration

/** A file's sheet opened from its row's more on My lockers (2.7, 2.8, 2.11, 2.13, 2.14, 2.15, 2.17, 10.5), and the selection's sheet
 *  (2.7, 2.14 for several files); the files uploaded as the app uploads them, against the stub server. */
@RunWith(AndroidJUnit4::class)
class FileActionSheetTest : ServerTest() {
    /**
     * Contents of note.txt, which the download test compares against the saved file's length and
     * bytes.
     */
    private val note = "a note to keep".toByteArray()
    /**
     * activity and lockers are set by openLocker; both are lateinit, so a helper used before it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: NavHostActivity
    private lateinit var lockers: OperationsSharedViewModel

    @Test
    fun fileIsRenamedFromItsSheet() {
        tap(openSheet(), "Rename")
        // The rename dialog is the latest dialog Robolectric has seen shown, and its one EditText
        // holds the name.
        val dialog = ShadowDialog.getLatestDialog()
        val field = dialog.window!!.decorView.descendants().filterIsInstance<EditText>().single()
        assertEquals("note.txt", field.text.toString())
        field.setText("memo.txt")
        dialog.window!!.decorView.descendants().filterIsInstance<ProgressButton>().single().performClick()
        // Waits on the server and the screen at once: the tree must be the root plus the renamed
        // file, ["/", "memo.txt"], and memo.txt must be among the drawn texts.
        await { tree().map { it.path } == listOf("/", "memo.txt") && "memo.txt" in activity.texts() }

        // A name with "/" fails the create dialogs' name check: the dialog stays, telling why, and the file keeps its name.
        tap(moreOn("memo.txt"), "Rename")
        // The same view list is kept after the click, so the check below sees these very views
        // become shown.
        val again = ShadowDialog.getLatestDialog().window!!.decorView.descendants()
        again.filterIsInstance<EditText>().single().setText("no/te.txt")
        again.filterIsInstance<ProgressButton>().single().performClick()
        // isShown needs the error text and all its ancestors visible while the dialog is still up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing && again.any { it is TextView && it.isShown && it.text.toString() == "This name can't be used" })
        assertEquals(listOf("/", "memo.txt"), tree().map { it.path })
    }

    @Test
    fun fileGoesToTheTrashFromItsSheet() {
        // Set before the sheet opens, as the row titles differ with it: Move to trash here, Delete
        // in the tests without it.
        OverrideToggleValueUseCase()(FeatureToggle.TRASH_BIN.key, true)
        tap(openSheet(), "Move to trash")
        // A trashed file stays in the server tree with isDeleted set, while it leaves the list.
        await { tree().single { it.path == "note.txt" }.isDeleted && "note.txt" !in activity.texts() }
    }

    @Test
    fun withoutTheTrashAFileIsDeletedForGoodOnceConfirmed() {
        tap(openSheet(), "Delete")
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.quarolia.ui.R.id.confirm_button)!!.performClick()
        // Only the root "/" is left, so the file is gone from the server, not just marked.
        await { tree().map { it.path } == listOf("/") && "note.txt" !in activity.texts() }
    }

    @Test
    fun fileInfoShowsInPlaceOfTheRows() {
        val sheet = openSheet()
        tap(sheet, "Info")
        val shown = sheet.requireView().descendants().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        // The extension, the name and the size string the list item shows; single() holds because
        // the locker holds only note.txt.
        assertTrue(shown.toString(), shown.containsAll(listOf("txt", "note.txt", lockers.state.currentItems.single().fileSize)))
        // rows() keeps only shown rows with a title, so once the info replaces them none remain.
        assertEquals(emptyList<String>(), rows(sheet).map { it.title() })
    }

    /** 10.5 from a failed upload's sheet (new transfers): clear takes that upload off the locker, clear all the locker's other failed ones. */
    @Test
    fun failedUploadsAreClearedFromTheirSheet() {
        OverrideToggleValueUseCase()(FeatureToggle.NEW_TRANSFERS.key, true)
        // No files and three failed uploads, so openLocker waits for 0 + 3 = 3 items.
        openLocker(emptyMap(), failed = listOf("a.txt", "b.txt", "c.txt"))
        tap(moreOn("a.txt"), "Clear upload")
        // openLocker makes each sync record's id the file name, so clearing a.txt leaves ["b.txt",
        // "c.txt"] in that order.
        await { "a.txt" !in activity.texts() && runBlocking { sync().getAllSyncData() }.map { it.id } == listOf("b.txt", "c.txt") }
        // Clear all is tapped on b.txt's sheet, yet c.txt must go too; moreOn first waits for the
        // previous sheet to close.
        tap(moreOn("b.txt"), "Clear all uploads")
        await { "c.txt" !in activity.texts() && runBlocking { sync().getAllSyncData() }.isEmpty() }
    }

    /** 2.7 from the file's sheet on mobile data (2.8): the download asks first; once allowed the file lands in Downloads. */
    @Test
    fun onMobileDataTheDownloadAsksFirst() {
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(ConnectivityManager::class.java)!!
        // The active network is given cellular transport, so the app sees mobile data.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000)
        val sheet = openSheet()
        // Transfers over mobile data turned off, as the settings' switch does.
        AllowOperationMobileNetworkUseCase()(false)
        tap(sheet, "Download")
        // ?. keeps the wait going while no dialog has been shown yet; the prompt is recognised by
        // its text.
        await { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().window!!.decorView.descendants()
            .filterIsInstance<TextView>().any { it.text.toString() == "Use mobile data?" } }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.quarolia.ui.R.id.confirm_button)!!.performClick()
        val downloaded = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "note.txt")
        // Waits for the full length before reading, then compares the bytes.
        await { downloaded.length() == note.size.toLong() }
        assertArrayEquals(note, downloaded.readBytes())
        // Confirming the prompt also turned the mobile-data setting back on.
        assertTrue(GlobalContext.get().get<SettingsRepository>().isOperationMobileNetworkAllowed())
    }

    /** 2.15: the sheet's move (its rows drawn with the state Idle, right after the folder was made) shows the move bar; in the folder "Move here" moves the file there, and the bar goes. */
    @Test
    fun fileIsMovedIntoAFolder() {
        // With folder = "Bills", openLocker also creates that folder next to note.txt.
        tap(openSheet(folder = "Bills"), "Move")
        val binding = screen().binding
        await { binding.progressBarTop.isShown && binding.secondaryProgressButton.isShown }
        // The bar's close cancels the move.
        binding.progressBarTop.descendants().filterIsInstance<ImageButton>().single().performClick()
        // Closing the bar clears the view model's moving selection too.
        await { !binding.progressBarTop.isShown && lockers.state.selectedMovingItems == null }

        tap(moreOn("note.txt"), "Move")
        await { binding.progressBarTop.isShown && binding.secondaryProgressButton.isShown }
        assertEquals("1 item selected", binding.progressBarTop.title.toString())
        // Where the file is already, it cannot be moved to.
        assertFalse(binding.secondaryProgressButton.isEnabled)

        activity.row("Bills").config[SemanticsActions.OnClick].action!!.invoke()
        // The move button is enabled only once the open folder differs from the file's own.
        await { lockers.state.selectedFolder?.title == "Bills" && binding.secondaryProgressButton.isEnabled }
        binding.secondaryProgressButton.descendants().filterIsInstance<Button>().single().performClick()
        // Waits for the file under Bills on the server, its row in the folder's list and the bar
        // gone.
        await { tree().any { it.path == "Bills/note.txt" } && "note.txt" in activity.texts() && !binding.progressBarTop.isShown }
        assertEquals(listOf("/", "Bills", "Bills/note.txt"), tree().map { it.path }.sorted())
    }

    /** 2.7 for several files: selected rows, the selection snackbar's more, the selection sheet's download. */
    @Test
    fun selectedFilesAreDownloadedFromTheSelectionSheet() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000)
        tap(openSelectionSheet(), "Download")
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Each file must reach its full size, 3 bytes for "one" and for "two", before its bytes
        // are compared.
        await { twoFiles.all { (name, bytes) -> File(downloads, name).length() == bytes.size.toLong() } }
        twoFiles.forEach { (name, bytes) -> assertArrayEquals(bytes, File(downloads, name).readBytes()) }
    }

    /** 2.14 for several files: without the trash, the selection sheet's delete, once confirmed, deletes them for good. */
    @Test
    fun withoutTheTrashSelectedFilesAreDeletedForGoodOnceConfirmed() {
        tap(openSelectionSheet(), "Delete")
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.quarolia.ui.R.id.confirm_button)!!.performClick()
        await { tree().map { it.path } == listOf("/") && twoFiles.keys.none { it in activity.texts() } }
    }

    /** The selection snackbar is dismissed and pending Compose frames run out (see MyLockersSelectionTest). */
    @After
    fun settle() {
        // Runs only if the test got as far as starting the activity, and only while My lockers is
        // the primary screen with a view.
        if (::activity.isInitialized) (activity.host.childFragmentManager.primaryNavigationFragment as? MyLockersFragment)
            ?.takeIf { it.view != null }?.snack?.dismiss()
        // 300 steps of 16 ms move the main looper on by 4.8 s in frame-sized steps.
        repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    /** My lockers, inside the locker "Papers" holding [files] and the [failed] uploads into it (and the folder [folder]). */
    private fun openLocker(files: Map<String, ByteArray>, folder: String? = null, failed: List<String> = emptyList()) {
        // The files are on the server before the activity starts, so its first load sees them.
        uploadIntoLocker(stub.server, files)
        activity = NavHostActivity.start()
        lockers = activity.getViewModel()
        GlobalContext.get().get<AppNavigator>().navigate(NavigationDirections.actionGlobalToMyLocker())
        // single() below needs exactly one locker in the list.
        await { lockers.state.isItemsLoaded && lockers.state.currentItems.isNotEmpty() }
        val papers = lockers.state.currentItems.single()
        // Written before the locker opens: each record's id and name is the file name, lockerId
        // and folderId are both the locker's id, and the status is FAILED with code 500.
        runBlocking { sync().insertSyncData(failed.map { SyncData(it, lockerId = papers.id, folderId = papers.id, name = it,
            type = SyncDataType.UPLOAD, status = SyncDataStatus.FAILED, statusCode = 500, startTime = 1) }) }
        lockers.processViewEvent(LockerAction.ItemClick(papers))
        // Done when the locker lists every file and failed upload, e.g. 1 + 0 = 1 for note.txt
        // alone; any folder is made after this count.
        await { lockers.state.selectedLocker != null && lockers.state.currentItems.size == files.size + failed.size }
        folder?.let { name ->
            lockers.processViewEvent(LockerAction.CreateFolder(name))
            await { lockers.state.currentItems.any { it.title == name } }
        }
        // Compose may lag the view model, so this also waits until every name is drawn.
        activity.runUntil { (files.keys + failed + listOfNotNull(folder)).all { it in activity.texts() } }
    }

    private fun sync() = GlobalContext.get().get<SyncRepository>()

    private val twoFiles = mapOf("a.txt" to "one".toByteArray(), "b.txt" to "two".toByteArray())

    /** The selection's sheet: a long press on a.txt, select all, the selection snackbar's more. */
    private fun openSelectionSheet(): MultiSelectionActionSheet {
        openLocker(twoFiles)
        // The long press goes through the row's OnLongClick semantics action and starts the
        // selection with a.txt.
        activity.row("a.txt", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
        val binding = screen().binding
        await { binding.sharedSelection.label.text.toString() == "1 selected" }
        binding.sharedSelection.checkBox.isChecked = true
        // Looked up afresh on each call; singleOrNull gives null while no shown More button, or
        // more than one, exists.
        val more = { activity.window.decorView.descendants().filterIsInstance<Button>().singleOrNull { it.isShown && it.text.toString() == "More" } }
        await { more() != null }
        more()!!.performClick()
        await { sheet<MultiSelectionActionSheet>()?.view?.let { rows(sheet<MultiSelectionActionSheet>()!!).isNotEmpty() } == true }
        return sheet<MultiSelectionActionSheet>()!!
    }

    /** note.txt's sheet, opened by its row's more ([moreOn]). */
    private fun openSheet(folder: String? = null): FileActionSheet {
        openLocker(mapOf("note.txt" to note), folder)
        return moreOn("note.txt")
    }

    private fun moreOn(file: String): FileActionSheet {
        // A sheet left from an earlier call must be gone, or sheet() would find two and return
        // null.
        await { sheet<FileActionSheet>() == null }
        // drop(1) leaves out the first node all() yields, and the next node with OnClick is
        // clicked as the row's more.
        activity.row(file).all().drop(1).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        await { sheet<FileActionSheet>()?.view?.let { rows(sheet<FileActionSheet>()!!).isNotEmpty() } == true }
        return sheet<FileActionSheet>()!!
    }

    private fun screen() = activity.host.childFragmentManager.primaryNavigationFragment as MyLockersFragment

    /**
     * null when there is no T, or more than one.
     */
    private inline fun <reified T> sheet() = activity.host.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    private fun rows(sheet: androidx.fragment.app.Fragment) =
        sheet.requireView().descendants().filterIsInstance<ActionSheetRowView>().filter { it.isShown && it.title().isNotEmpty() }

    // A tap lands on the row's content, where the row puts its click listener.
    private fun tap(sheet: androidx.fragment.app.Fragment, title: String) = rows(sheet).single { it.title() == title }.getChildAt(0).performClick()

    /** The row showing [title]: the smallest node with [action] holding that text. */
    private fun NavHostActivity.row(title: String, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick): SemanticsNode = nodes()
        .filter { action in it.config && it.all().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true } }
        .minBy { it.all().size }

    /**
     * Reads the server afresh on each call; single() assumes one locker, whose paths look like "/"
     * or "Bills/note.txt".
     */
    private fun tree(): List<TreeObject> =
        runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()() }.lockers.single().decryptedTree.tree

    /**
     * The failure message lists the shown titles and the server paths, e.g. "[note.txt] [/,
     * note.txt]"; 20_000 is the limit handed to awaitUntil.
     */
    private fun await(done: () -> Boolean) =
        NavHostActivity.awaitUntil({ "${lockers.state.currentItems.map { it.title }} ${tree().map { it.path }}" }, 20_000, done)
}
