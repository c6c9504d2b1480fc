package com.quarolia.feature_home.ui

import action.OperationsSharedViewModel
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import app.locker.action.LockerAction
import app.navigation.NavigationDirections
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.title
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.awaitUntil
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.toggle.override.OverrideToggleValueUseCase
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.groups.group.myLockers
import com.quarolia.feature_home.ui.groups.group.runUntil
import com.quarolia.ui.customview.ActionSheetRowView
import com.quarolia.ui.customview.ProgressButton
import kotlinx.coroutines.runBlocking
import navigator.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Semaphore
import javax.imageio.ImageIO

/** 2.5 on My lockers: the Add sheet's upload opens the document picker, and the file picked there lands in the open locker on the stub server;
 *  2.6 its Take photo, 2.4 its New folder; with the new transfers, a new user's picks while the storage refuses them or their documents
 *  still come: their retries (10.4), a swipe of their notification (10.10, 17.19), and a tap on it (2.23, 10.7). */
@RunWith(AndroidJUnit4::class)
class MyLockersUploadTest : ServerTest() {
    @Test
    fun aPickedFileIsUploadedIntoTheOpenLocker() {
        val activity = openAddSheet()
        sheetRows(activity).first { it.title() == activity.getString(R.string.action_upload_files) }.getChildAt(0).performClick()
        awaitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        val asked = picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.action)

        // The picker answers with a document (a content uri of the app's file provider).
        val content = "a note to keep".toByteArray()
        val file = File(activity.cacheDir, "note.txt").apply { writeBytes(content) }
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))

        // Its upload worker puts it in the locker's tree on the server.
        awaitUntil(millis = 30_000) { uploaded { it.path == "note.txt" } != null }
        assertEquals(content.size.toLong(), uploaded { it.path == "note.txt" }!!.size)
    }

    /** 2.6 and 2.30: the Add sheet's Take photo opens the camera on a file of the app's own; the picture it takes there is
     *  uploaded into the open locker (named by its kind), with the new-transfers toast. */
    @Test
    fun aPhotoTakenIsUploadedIntoTheOpenLocker() {
        OverrideToggleValueUseCase()(FeatureToggle.NEW_TRANSFERS.key, true)
        val activity = openAddSheet()
        sheetRows(activity).first { it.title() == activity.getString(R.string.action_take_photo) }.getChildAt(0).performClick()
        awaitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)

        // The camera writes its picture to the file it was handed, and answers OK.
        val photo = takePhoto(activity, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        assertEquals("1 file is being uploaded", ShadowToast.getTextOfLatestToast())

        awaitUntil(millis = 30_000) { uploaded { it.path.matches(Regex("IMG_\\d{8}_\\d{6}\\.png")) } != null }
        assertEquals(photo.toLong(), uploaded { it.path.endsWith(".png") }!!.size)
    }

    /** 2.4: the Add sheet's New folder asks for the folder's name; a name already in the locker is refused there, a new
     *  one becomes a folder in the locker's tree on the server. */
    @Test
    fun aFolderNamedInTheDialogIsCreated() {
        val activity = openAddSheet()
        val viewModel = activity.getViewModel<OperationsSharedViewModel>()
        viewModel.processViewEvent(LockerAction.CreateFolder("Bills"))
        awaitUntil { viewModel.state.currentItems.any { it.title == "Bills" } }
        sheetRows(activity).first { it.title() == activity.getString(R.string.action_new_folder) }.getChildAt(0).performClick()
        val input = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(com.quarolia.ui.R.id.input_field) != null } }
        awaitUntil { input() != null }
        val dialog = input()!!
        val name = dialog.findViewById<EditText>(com.quarolia.ui.R.id.input_field)!!
        for (folder in listOf("Bills", "Taxes")) {
            name.setText(folder)
            // The input dialog's Create (DialogInputBinding.confirmButton, under the id decline_button).
            dialog.findViewById<ProgressButton>(com.quarolia.ui.R.id.decline_button)!!.performClick()
            assertEquals(folder, folder == "Bills", dialog.isShowing)
        }
        awaitUntil { uploaded { it.path == "Taxes" } != null }
        assertEquals(listOf("/", "Bills", "Taxes"), runBlocking { di.get<GetRemoteLockersUseCase>()() }.lockers.single().decryptedTree.tree.map { it.path })
    }

    /** 10.4, notification retry_sync: an upload that failed while the storage was down shows it in its notification; once the
     *  storage is back, the notification's Retry (handed to MainActivity) lands it, and the notification follows it to its result. */
    @Test
    fun aFailedBatchsNotificationFollowsItsRetry() {
        OverrideToggleValueUseCase()(FeatureToggle.NEW_TRANSFERS.key, true)
        server.blobUploadStatus = 503
        val main = papers().apply { pick("receipt-hotel.txt") }
        awaitUntil({ texts() }) { texts() == listOf("1 of 1 files failed") }
        val retry = notifications().activeNotifications.single().notification.actions.single { it.title.toString() == "Retry" }.actionIntent

        server.blobUploadStatus = null
        main.handOn(retry)
        awaitUntil({ texts() }, 30_000) { texts() == listOf("1 files done") }
    }

    /** 2.23, 10.7: Papers' upload and then Invoices' land, each with its own notification; Papers' tapped (its content intent
     *  handed to MainActivity) opens Papers, whatever notification was built after it. */
    @Test
    fun aTappedNotificationOpensItsOwnBatchsLocker() {
        OverrideToggleValueUseCase()(FeatureToggle.NEW_TRANSFERS.key, true)
        val main = papers().apply { pick("minutes-q1.txt") }
        val landed = { main.myLockers()!!.viewModel.state.currentItems.filterIsInstance<FileItem>().singleOrNull()?.status?.complete() == true }
        awaitUntil({ texts() }, 30_000) { texts() == listOf("1 files done") && landed() }
        val papersTap = notifications().activeNotifications.single().notification.contentIntent
        main.onBackPressedDispatcher.onBackPressed()
        main.locker("Invoices").pick("invoice-7781.txt")
        awaitUntil({ texts() }, 30_000) { texts() == listOf("1 files done", "1 files done") }

        main.handOn(papersTap)
        awaitUntil { main.myLockers()!!.viewModel.state.selectedLocker?.title == "Papers" }
    }

    /** 10.4 on the list: three files picked together fail while the storage is down, and Papers lists them as failed at once; with
     *  the storage back, a failed one's sheet's Retry all uploads queues them again (their documents still coming): not failed now,
     *  so no Retry upload on their sheets; once they land the list holds the landed files. */
    @Test
    fun failedUploadsAreListedAndLandFromTheirSheet() {
        OverrideToggleValueUseCase()(FeatureToggle.NEW_TRANSFERS.key, true)
        val documents = Robolectric.setupContentProvider(SlowDocuments::class.java, "documents.test")
        val names = listOf("tax-2025.txt", "tax-2024.txt", "tax-2023.txt")
        server.blobUploadStatus = 503
        val main = papers().apply { pick(*names.toTypedArray(), slow = true) }
        names.forEach { documents.serve(it) }
        val files = { main.myLockers()!!.viewModel.state.currentItems.filterIsInstance<FileItem>() }
        awaitUntil({ files() }) { files().map { it.title }.sorted() == names.sorted() && files().all { it.status.anyFailed() } }

        server.blobUploadStatus = null
        tap(main.fileSheet("tax-2024.txt"), "Retry all uploads")
        awaitUntil({ files() }) { files().none { it.status.anyFailed() } }
        assertFalse("Retry upload" in main.fileSheet("tax-2024.txt").map { it.title() })
        names.forEach { documents.serve(it) }
        awaitUntil({ files() }, 30_000) { files().size == 3 && files().all { it.status.complete() } }
    }

    /** 10.10, 17.19: R's upload and then S's run (their documents still coming); R's progress notification swiped as the system
     *  does it (cancelled, its delete intent sent) dismisses R alone: when S lands, only S's result shows, R's progress not again. */
    @Test
    fun aSwipeDismissesItsOwnBatch() {
        OverrideToggleValueUseCase()(FeatureToggle.NEW_TRANSFERS.key, true)
        val documents = Robolectric.setupContentProvider(SlowDocuments::class.java, "documents.test")
        val main = papers().apply { pick("r-report.txt", slow = true) }
        awaitUntil { texts() == listOf("0 of 1 files done") }
        val r = notifications().activeNotifications.single()
        main.pick("s-sheet.txt", slow = true)
        awaitUntil { documents.opened.size == 2 && texts().size == 2 }

        notifications().cancel(r.id)
        r.notification.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        documents.serve("s-sheet.txt")
        awaitUntil({ texts() }, 30_000) { texts() == listOf("1 files done") }
        documents.serve("r-report.txt")
        awaitUntil({ texts() }, 30_000) { texts() == listOf("1 files done", "1 files done") }
    }

    private val di get() = GlobalContext.get()

    private fun notifications() = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)!!

    private fun texts() = notifications().activeNotifications.map { it.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

    /** A new user's first session from the app's start (StubSession.signUpThroughTheApp), with "Papers" made and open. */
    private fun papers(): MainActivity = StubSession.signUpThroughTheApp().locker("Papers")

    /** At the lockers' level, My lockers' Add makes the locker [name], and its row opens it. */
    private fun MainActivity.locker(name: String) = apply {
        awaitUntil { myLockers()!!.viewModel.state.selectedLocker == null }
        shadowOf(this).clickMenuItem(R.id.add)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(com.quarolia.ui.R.id.input_field)!!.setText(name)
        dialog.findViewById<View>(com.quarolia.ui.R.id.decline_button)!!.performClick()
        runUntil { row(name) != null }
        row(name)!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { myLockers()!!.viewModel.state.selectedLocker?.title == name }
    }

    /** A notification's [intent], sent: the system hands it to the running MainActivity. */
    private fun MainActivity.handOn(intent: PendingIntent) = InstrumentationRegistry.getInstrumentation().run {
        callActivityOnPause(this@handOn)
        callActivityOnNewIntent(this@handOn, shadowOf(intent).savedIntent)
        callActivityOnResume(this@handOn)
    }

    /** The open locker's Add sheet, its Upload files, and the document picker answering with [names] (each file holding its name),
     *  from [SlowDocuments] when [slow]. */
    private fun MainActivity.pick(vararg names: String, slow: Boolean = false) {
        shadowOf(this).clickMenuItem(R.id.add)
        awaitUntil { sheetRows(this).isNotEmpty() }
        tap(sheetRows(this), getString(R.string.action_upload_files))
        awaitUntil { shadowOf(this).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(this).nextStartedActivityForResult
        val picked = names.map {
            if (slow) Uri.parse("content://documents.test/$it") else FileProvider.getUriForFile(this, "$packageName.provider", File(cacheDir, it).apply { writeText(it) })
        }
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply {
            clipData = ClipData.newRawUri(null, picked.first()).apply { picked.drop(1).forEach { addItem(ClipData.Item(it)) } }
        })
    }

    /** The rows of the sheet that the more button of [file]'s row opens, once the sheet shown before has gone. */
    private fun MainActivity.fileSheet(file: String): List<ActionSheetRowView> {
        awaitUntil { sheetRows(this).isEmpty() }
        runUntil { row(file) != null }
        row(file)!!.children.last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { sheetRows(this).isNotEmpty() }
        return sheetRows(this)
    }

    private fun tap(rows: List<ActionSheetRowView>, title: String) = rows.single { it.title() == title }.getChildAt(0).performClick()

    /** The files of the one locker on the server that [match]. */
    private fun uploaded(match: (TreeObject) -> Boolean) =
        runBlocking { di.get<GetRemoteLockersUseCase>()() }.lockers.single().decryptedTree.tree.singleOrNull(match)

    /** Signed in with the locker Papers, My lockers open on it and its Add sheet shown from the toolbar. */
    private fun openAddSheet(): NavHostActivity {
        runBlocking {
            val identity = StubSession.signedInIdentity(stub.server)
            di.get<IdentityRepository>().identityUnlock(identity, "secret".toByteArray())
            di.get<CreateLockerUseCase>()("Papers", di.get<GetRemoteLockersUseCase>()().root!!)
        }
        val activity = NavHostActivity.start()
        di.get<AppNavigator>().navigate(NavigationDirections.actionGlobalToMyLocker())
        val viewModel = activity.getViewModel<OperationsSharedViewModel>()
        awaitUntil { viewModel.state.currentItems.any { it.title == "Papers" } }
        viewModel.processViewEvent(LockerAction.ItemClick(viewModel.state.currentItems.single()))
        awaitUntil { viewModel.state.selectedLocker?.title == "Papers" }
        // The toolbar's add, in an open locker.
        shadowOf(activity).clickMenuItem(R.id.add)
        awaitUntil { sheetRows(activity).isNotEmpty() }
        return activity
    }

    /** A small picture, written where the camera was asked to put it (the provider's cache path); its size in bytes. */
    private fun takePhoto(activity: NavHostActivity, output: Uri): Int {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        File(activity.cacheDir, output.lastPathSegment!!).writeBytes(png)
        return png.size
    }

    private fun sheetRows(activity: FragmentActivity): List<ActionSheetRowView> =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }
            .flatMap { it.descendants() }.filterIsInstance<ActionSheetRowView>().filter { it.visibility == View.VISIBLE }
}

/** A documents app the picker shows, whose documents come slowly (a cloud drive's, fetched when opened): a document holds its
 *  name, its size is its name's length, and each opening of it waits until [serve] lets one through. */
class SlowDocuments : ContentProvider() {
    /** The documents opened so far, each through or waiting. */
    val opened: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val gates = ConcurrentHashMap<String, Semaphore>()

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any?>(uri.lastPathSegment, uri.lastPathSegment!!.length)) }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val name = uri.lastPathSegment!!.also { opened += it }
        gate(name).acquire()
        return ParcelFileDescriptor.open(File(context!!.cacheDir, name).apply { writeText(name) }, ParcelFileDescriptor.MODE_READ_ONLY)
    }
    override fun getType(uri: Uri) = "text/plain"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    /** The document [name] comes, for one opening. */
    fun serve(name: String) = gate(name).release()

    private fun gate(name: String) = gates.getOrPut(name) { Semaphore(0) }
}
