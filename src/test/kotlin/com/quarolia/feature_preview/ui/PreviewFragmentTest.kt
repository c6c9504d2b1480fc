package com.quarolia.feature_preview.ui

import android.graphics.drawable.BitmapDrawable
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import android.net.Uri
import android.os.Environment
import android.widget.EditText
import android.widget.TextView
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import com.quarolia.feature_home.ui.groups.group.runUntil
import com.quarolia.feature_home.ui.row
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.home.actions.HomeFragmentDirections
import app.navigation.NavigationDirections
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import app.preview.ui.PreviewItemFragment
import com.quarolia.actionsheets.FileActionSheet
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.title
import com.quarolia.actionsheets.unlocked
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.stubs.server.StubServer
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.feature_share.ui.link.ShareCopyViaLinkFragment
import com.quarolia.ui.customview.ActionSheetRowView
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.sync.StartMultiOperationsUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import kotlinx.coroutines.runBlocking
import navigator.AppNavigator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** 3.1-3.6: files uploaded into a locker open in the preview, decrypted; the pager swipes between them; leaving cleans the cache; its more opens the file's sheet. */
@RunWith(AndroidJUnit4::class)
class PreviewFragmentTest : ServerTest() {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val koinApp get() = GlobalContext.get()

    /** On My lockers, opens the locker in the shared view model, then [fileName]'s preview from its row. */
    private fun openPreview(activity: NavHostActivity, files: Int, fileName: String): PreviewFragment {
        koinApp.get<AppNavigator>().navigate(NavigationDirections.actionGlobalToMyLocker())
        val lockers = activity.getViewModel<OperationsSharedViewModel>()
        lockers.processViewEvent(LockerAction.Refresh)
        await { lockers.state.isItemsLoaded && lockers.state.currentItems.isNotEmpty() }
        lockers.processViewEvent(LockerAction.ItemClick(lockers.state.currentItems.single()))
        await { lockers.state.selectedLocker != null && lockers.state.currentItems.count { it is FileItem } == files }
        // A tap on the file's row on My lockers opens its preview.
        activity.runUntil { activity.row(fileName) != null }
        activity.row(fileName)!!.config[SemanticsActions.OnClick].action!!.invoke()
        await { activity.host.childFragmentManager.primaryNavigationFragment is PreviewFragment }
        return activity.host.childFragmentManager.primaryNavigationFragment as PreviewFragment
    }

    // One test for the previews decrypted into the cache: PreviewFileStore, an object, keeps the first app's cache folder.
    @Test
    fun previewShowsDecryptedPicturesSwipesCleansUpAndOpensAProtectedPdf() {
        val pictures = mapOf("a.png" to png(4, 3), "b.png" to png(6, 5))
        val pdf = ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n" +
            "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n4 0 obj << /Type /Page /Parent 2 0 R >> endobj\n" +
            "trailer << /Root 1 0 R /Encrypt 5 0 R >>\n%%EOF\n").toByteArray()
        uploadIntoLocker(stub.server, pictures + ("Locked.PDF" to pdf))
        val activity = NavHostActivity.start()
        // Tapping b.png in the locker opens the preview; the pictures are paged.
        val preview = openPreview(activity, 3, "b.png")
        val pages = { preview.childFragmentManager.fragments.filterIsInstance<PreviewItemFragment>() }
        await { pages().size == 2 && pages().all { it.isShowing() } }

        // The pager opens at the tapped file; each page shows its picture, downloaded and decrypted into the cache.
        assertEquals(1, preview.binding().pager.currentItem)
        assertEquals("b.png", preview.binding().toolbar.title)
        for (page in pages()) {
            val file = page.fileItem
            assertArrayEquals(pictures.getValue(file.title), File(app.cacheDir, file.id).readBytes())
            assertFalse(page.binding.progressBar.isVisible)
        }

        // A swipe back to a.png names it in the toolbar.
        preview.binding().pager.setCurrentItem(0, false)
        await { preview.binding().toolbar.title == "a.png" }
        assertEquals("a.png", preview.binding().toolbar.title)

        // Leaving the preview removes the decrypted copies from the cache.
        val cached = pages().map { File(app.cacheDir, it.fileItem.id) }
        activity.onBackPressedDispatcher.onBackPressed()
        await { cached.none { it.exists() } }
        assertTrue(cached.none { it.exists() })

        // 3.2: a protected PDF (its extension in capitals) asks for its password, then opens with it.
        koinApp.get<AppNavigator>().navigate(HomeFragmentDirections.ActionHomeFragmentToPreviewFragment("Locked.PDF"))
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("This PDF is password protected", dialog.findViewById<TextView>(com.quarolia.ui.R.id.message)!!.text.toString())
        val views = dialog.window!!.decorView.descendants()
        views.filterIsInstance<EditText>().single().setText("secret")
        views.filterIsInstance<ProgressButton>().single().performClick()
        val pdfPreview = activity.host.childFragmentManager.primaryNavigationFragment as PreviewFragment
        val page = pdfPreview.childFragmentManager.fragments.filterIsInstance<PreviewItemFragment>().single()
        await { page.binding.pdfView.isVisible && page.binding.pdfView.pageCount == 2 }
        assertEquals(2, page.binding.pdfView.pageCount)
        assertFalse(page.binding.progressBar.isVisible || page.binding.button.isVisible)
    }

    /** 3.3: a file the preview cannot show (a text) offers its download instead, and the download lands in Downloads. */
    @Test
    fun fileWithoutPreviewOffersItsDownload() {
        val note = "a note to keep".toByteArray()
        uploadIntoLocker(stub.server, mapOf("note.txt" to note))
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000)
        val activity = NavHostActivity.start()
        val preview = openPreview(activity, 1, "note.txt")
        val page = { preview.childFragmentManager.fragments.filterIsInstance<PreviewItemFragment>().singleOrNull() }
        await { page()?.view != null && page()!!.binding.button.isVisible }
        with(page()!!.binding) {
            assertTrue(iconImage.isVisible && label.isVisible)
            assertFalse(progressBar.isVisible || previewImage.isVisible)
            button.performClick()
        }
        val downloaded = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "note.txt")
        await { downloaded.exists() && downloaded.length() == note.size.toLong() }
        assertArrayEquals(note, downloaded.readBytes())
    }

    /** 3.4: the toolbar's more opens the shown file's sheet; a rename through it shows in the preview's toolbar. */
    @Test
    fun moreOpensTheFileSheetWhoseRenameShowsInThePreview() {
        uploadIntoLocker(stub.server, mapOf("note.txt" to "a note".toByteArray()))
        val activity = NavHostActivity.start()
        val preview = openPreview(activity, 1, "note.txt")
        tap(openSheet(activity, preview), "Rename")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.descendants().filterIsInstance<EditText>().single().setText("memo.txt")
        dialog.descendants().filterIsInstance<ProgressButton>().single().performClick()
        await { preview.binding().toolbar.title == "memo.txt" }
        assertEquals("memo.txt", preview.binding().toolbar.title)
    }

    /** 3.5: from the preview's sheet, a copy of the shown file is shared via link. */
    @Test
    fun thePreviewSharesACopyOfItsFileViaLink() {
        uploadIntoLocker(stub.server, mapOf("note.txt" to "a note".toByteArray()))
        val activity = NavHostActivity.start()
        val preview = openPreview(activity, 1, "note.txt")
        // My lockers' start loads the user and share settings, which open the sheet's share rows.
        val lockers = activity.getViewModel<OperationsSharedViewModel>()
        await { lockers.state.isShareCopyViaLinkEnabled }
        val sheet = openSheet(activity, preview)
        tap(sheet, "Share a copy via link")
        await { activity.host.childFragmentManager.primaryNavigationFragment is ShareCopyViaLinkFragment }
        val screen = activity.host.childFragmentManager.primaryNavigationFragment as ShareCopyViaLinkFragment
        assertEquals("note.txt", screen.requireArguments().getParcelable<FileItem>("file")!!.title)
    }

    /** The shown file's sheet, opened by the toolbar's more. */
    private fun openSheet(activity: NavHostActivity, preview: PreviewFragment): FileActionSheet {
        preview.binding().toolbar.menu.performIdentifierAction(com.quarolia.feature_preview.R.id.menu_more, 0)
        val sheet = { activity.host.childFragmentManager.fragments.filterIsInstance<FileActionSheet>().singleOrNull() }
        await { sheet()?.view != null && rows(sheet()!!).isNotEmpty() }
        return sheet()!!
    }

    private fun rows(sheet: FileActionSheet) =
        sheet.requireView().descendants().filterIsInstance<ActionSheetRowView>().filter { it.isShown && it.title().isNotEmpty() }

    // A tap lands on the row's content, where the row puts its click listener.
    private fun tap(sheet: FileActionSheet, title: String) {
        await { rows(sheet).any { it.title() == title } }
        rows(sheet).single { it.title() == title }.getChildAt(0).performClick()
    }

    private fun PreviewItemFragment.isShowing() = view != null && binding.previewImage.isVisible && binding.previewImage.drawable is BitmapDrawable

    private fun PreviewFragment.binding() = com.quarolia.feature_preview.databinding.FragmentPreviewBinding.bind(requireView())

    private fun png(width: Int, height: Int): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()
}

/** Signs in on [server] and uploads [files] (name to content) into the locker "Papers", as the app uploads (its upload worker). */
internal fun uploadIntoLocker(server: StubServer, files: Map<String, ByteArray>) = runBlocking {
    val koinApp = GlobalContext.get()
    val identity = StubSession.signedInIdentity(server)
    GetRemoteCurrentUserUseCase()()
    loadKoinModules(module { single { unlocked(identity) } })
    val root = koinApp.get<GetRemoteLockersUseCase>()().root!!
    uploadInto(koinApp.get<CreateLockerUseCase>()("Papers", root).lockers.single(), root, files)
}

/** Uploads [files] into [locker] as the app uploads (its upload worker). */
internal suspend fun uploadInto(locker: LockerItem, root: RootFolderItem, files: Map<String, ByteArray>) {
    val app = ApplicationProvider.getApplicationContext<App>()
    for ((name, bytes) in files) {
        val picked = File(app.cacheDir, "picked-$name").apply { writeBytes(bytes) }
        StartMultiOperationsUseCase()(listOf(SyncData(name, treeId = locker.treeItem.itemId, lockerId = locker.id,
            lockerVersion = locker.version, rootFolderId = root.itemId, filePath = Uri.fromFile(picked).toString(),
            fileSize = bytes.size.toLong(), name = name, type = SyncDataType.UPLOAD, startTime = 1, status = SyncDataStatus.PENDING)))
        awaitWork(name)
    }
}

private fun awaitWork(tag: String) {
    val workManager = GlobalContext.get().get<WorkManager>()
    await { workManager.getWorkInfosByTag(tag).get().let { it.isNotEmpty() && it.all { info -> info.state.isFinished } } }
    assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfosByTag(tag).get().single().state)
}

private fun await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
