package com.quarolia.selsanix.operations.jobs

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import app.navigation.NavigationDirections
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.PreviewList
import com.quarolia.domain.model.locker.Icons
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.toggle.override.OverrideToggleValueUseCase
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.groups.group.nodes
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.feature_preview.ui.uploadIntoLocker
import com.quarolia.selsanix.operations.jobs.thumbnails.MigrateThumbnailsJob
import com.quarolia.selsanix.operations.jobs.thumbnails.ThumbnailsJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.cbor.Cbor
import kotlinx.serialization.encodeToByteArray
import navigator.AppNavigator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode
import icons.download.IconDownloadService
import tree.utils.TreeUtils
import upload.UploadApi
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** 17.11, 17.12, 17.14: the thumbnail workers a locker's opening starts (its tree navigation handler), against stubs/server. */
@RunWith(AndroidJUnit4::class)
// Real pictures: the upload makes its thumbnail of one with Glide.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThumbnailJobsTest : ServerTest() {
    private val koinApp get() = GlobalContext.get()
    private val icons get() = koinApp.get<IconsThumbnailRepository>()

    /** 17.11: a picture's thumbnail, stored with it by its upload, is fetched, decrypted and stored on a device without it when its locker opens; the file is then listed with it. */
    @Test
    fun openingALockerFetchesItsFilesThumbnails() = runBlocking {
        uploadIntoLocker(stub.server, mapOf("a.png" to png()))
        val file = lockerTree().single { it.path == "a.png" }
        assertNotNull(file.thumbnail)
        val made = icons.getIconById(file.id)!!.icon
        icons.clearAllTables()

        openLocker()
        awaitWork(ThumbnailsJob::class.java)
        assertArrayEquals(made, icons.getIconById(file.id)?.icon)
        assertArrayEquals(made, openLocker().filterIsInstance<FileItem>().single().filePreview?.icon)
    }

    /** 17.11 on My lockers: the thumbnail fetched while the locker is open shows in its row, without opening it again. */
    @Test
    fun aFetchedThumbnailShowsInTheOpenList() = runBlocking {
        uploadIntoLocker(stub.server, mapOf("a.png" to png()))
        val file = lockerTree().single { it.path == "a.png" }
        val made = icons.getIconById(file.id)!!.icon
        icons.clearAllTables()

        val activity = NavHostActivity.start()
        if (activity.host.navController.currentDestination?.id != R.id.myLockerFragment) {
            koinApp.get<AppNavigator>().navigate(NavigationDirections.actionGlobalToMyLocker())
        }
        fun shown() = (activity.host.childFragmentManager.primaryNavigationFragment as? MyLockersFragment)?.takeIf { it.view != null }
        NavHostActivity.awaitUntil { shown() != null }
        openLocker(activity)
        fun rows() = shown()!!.contentAdapter.currentList.map { it.contentItemFlow.value }
        NavHostActivity.awaitUntil({ rows() }) { rows().singleOrNull()?.filePreview != null }
        assertArrayEquals(made, rows().single().filePreview?.icon)
        // the row draws it: a square image (the type icon it replaces is wider than high, with its padding)
        NavHostActivity.awaitUntil { activity.nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Item icon") && it.size.width == it.size.height } }
    }

    /** 17.12: with THUMBNAILS_V2 off, the locker's legacy icons set is downloaded and its icons stored when it opens; the icon of a file gone from the locker is taken out of the set and the device. */
    @Test
    fun openingALockerDownloadsItsLegacyIcons() = runBlocking {
        val file = legacyUpload()
        val old = legacyIcons(FilePreview(file.id, byteArrayOf(1, 2, 3)), FilePreview("gone", byteArrayOf(9)))

        openLocker()
        awaitWork(DownloadIconsJob::class.java)
        assertArrayEquals(byteArrayOf(1, 2, 3), icons.getIconById(file.id)?.icon)
        assertNull(icons.getIconById("gone"))
        val set = koinApp.get<GetRemoteLockersUseCase>()().lockers.single().decryptedTree.icons!!
        assertTrue(runCatching { stub.server.blobBytes(old.url) }.isFailure)
        val base64 = koinApp.get<CBase64>()
        val url = koinApp.get<CloudStorageRepository>().requestDownloadUrls(objectIds = listOf(set.url)).single().downloadUrl
        val kept = koinApp.get<IconDownloadService>().fetchIcons(base64.decode(set.tag), base64.decode(set.iv), base64.decode(set.key), url)
        assertEquals(listOf(file.id), kept.map { it.fileId })
    }

    /** 17.14: with THUMBNAILS_V2 on, a locker's legacy icons become its files' own thumbnails: uploaded, named in the tree, the icons set dropped. */
    @Test
    fun openingALockerMigratesItsLegacyIcons() = runBlocking {
        val file = legacyUpload()
        val old = legacyIcons(FilePreview(file.id, byteArrayOf(4, 5, 6)))
        OverrideToggleValueUseCase()(FeatureToggle.THUMBNAILS_V2.key, true)

        openLocker()
        awaitWork(MigrateThumbnailsJob::class.java)
        val tree = koinApp.get<GetRemoteLockersUseCase>()().lockers.single().decryptedTree
        assertNull(tree.icons)
        val thumbnail = tree.tree.single { it.id == file.id }.thumbnail!!
        assertTrue(stub.server.blobBytes(thumbnail.url).isNotEmpty())
        assertTrue(runCatching { stub.server.blobBytes(old.url) }.isFailure)
    }

    /** A picture uploaded as older versions of the app left it: without a thumbnail of its own (none can be made of it), no icon stored. */
    private suspend fun legacyUpload(): TreeObject {
        uploadIntoLocker(stub.server, mapOf("a.png" to "no picture".toByteArray()))
        return lockerTree().single { it.path == "a.png" }.also { assertNull(it.thumbnail); assertNull(icons.getIconById(it.id)) }
    }

    private suspend fun lockerTree() = koinApp.get<GetRemoteLockersUseCase>()().lockers.single().decryptedTree.tree

    /** Gives the locker a legacy icons set holding [previews] (CBOR, sealed as the uploader seals an icon), as older versions of the app left it. */
    private suspend fun legacyIcons(vararg previews: FilePreview): Icons {
        val data = koinApp.get<GetRemoteLockersUseCase>()()
        val locker = data.lockers.single()
        val sealed = koinApp.get<UploadApi>().uploadIcon(locker.id, "icons", Cbor.encodeToByteArray(PreviewList(previews.toList())),
            ByteArray(32) { 1 }, ByteArray(12) { 2 })!!
        val set = Icons(sealed.iv, sealed.key, sealed.tag, sealed.url)
        koinApp.get<TreeUtils>().updateTreeIcons(locker.treeItem.itemId, locker.version, locker.id, set) {
            koinApp.get<SelsaNixRepository>().getRootItem(data.root!!.itemId)
        }
        return set
    }

    /** Opens the locker as its row's tap does (the shared view model, in a new screen) and returns what it lists. */
    private fun openLocker(activity: NavHostActivity = NavHostActivity.start()): List<ContentItem> {
        val lockers = activity.getViewModel<OperationsSharedViewModel>()
        lockers.processViewEvent(LockerAction.Refresh)
        NavHostActivity.awaitUntil { lockers.state.isItemsLoaded && lockers.state.currentItems.isNotEmpty() }
        lockers.processViewEvent(LockerAction.ItemClick(lockers.state.currentItems.single()))
        NavHostActivity.awaitUntil { lockers.state.selectedLocker != null && lockers.state.currentItems.any { it is FileItem } }
        return lockers.state.currentItems
    }

    /** Waits for the app's run of [worker] to end, and checks it succeeded. */
    private fun awaitWork(worker: Class<*>) {
        val workManager = koinApp.get<WorkManager>()
        fun runs() = workManager.getWorkInfosByTag(worker.name).get()
        NavHostActivity.awaitUntil({ runs() }) { runs().isNotEmpty() && runs().all { it.state.isFinished } }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), runs().map { it.state }.distinct())
    }

    private fun png(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()
}
