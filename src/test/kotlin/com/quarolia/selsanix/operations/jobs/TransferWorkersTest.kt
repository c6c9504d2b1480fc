package com.quarolia.selsanix.operations.jobs

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.actionsheets.unlocked
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.CancelSyncUseCase
import com.quarolia.domain.usecase.sync.RetrySyncUseCase
import com.quarolia.domain.usecase.sync.StartMultiOperationsUseCase
import com.quarolia.domain.usecase.toggle.override.OverrideToggleValueUseCase
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.selsanix.operations.SupervisorService
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

/** 17.9, 17.10: the upload and download workers as App's OperationExecutor enqueues them on WorkManager, against stubs/server; 10.2, 10.4, 10.11 on them. */
@RunWith(AndroidJUnit4::class)
class TransferWorkersTest : ServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val koinApp get() = GlobalContext.get()

    /** A file uploaded into a new locker and downloaded again comes back equal; the locker's tree lists it. */
    @Test
    fun uploadedFileComesBack() = runBlocking {
        val content = "a note to keep".toByteArray()
        val picked = File(app.cacheDir, "picked.bin").apply { writeBytes(content) }
        val locker = newLocker()

        transfer(upload("up", picked, content.size.toLong(), locker))

        val file = lockerTree().single { it.path == "note.txt" }
        assertEquals(content.size.toLong(), koinApp.get<CloudStorageRepository>().getQuota().used)

        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000)
        transfer(SyncData("down", lockerId = locker.second.id, shardUrl = file.url, tag = file.tag, iv = file.iv, key = file.encKey,
            checksum = file.checksum, fileSize = file.size, name = "note.txt", type = SyncDataType.DOWNLOAD, startTime = 2))

        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertArrayEquals(content, File(downloads, "note.txt").readBytes())
    }

    /** 10.4: an upload that failed (its file was gone) goes through when retried once the file is there. */
    @Test
    fun failedUploadGoesThroughOnRetry() = runBlocking {
        val content = "found again".toByteArray()
        val picked = File(app.cacheDir, "later.bin")
        transfer(upload("retry", picked, content.size.toLong(), newLocker()), WorkInfo.State.FAILED)
        assertEquals(SyncDataStatus.FAILED, koinApp.get<SyncRepository>().getSyncData("retry").status)

        picked.writeBytes(content)
        koinApp.get<RetrySyncUseCase>()("retry")
        awaitWork("retry", WorkInfo.State.SUCCEEDED) { it == WorkInfo.State.SUCCEEDED }
        assertEquals(SyncDataStatus.COMPLETE, koinApp.get<SyncRepository>().getSyncData("retry").status)
        assertEquals(content.size.toLong(), lockerTree().single { it.path == "note.txt" }.size)
    }

    /** 10.2: cancelling a running upload stops its worker; the row stays cancelled and the locker gains nothing. */
    @Test
    fun cancelStopsRunningUpload() = runBlocking {
        // The worker blocks reading from a pipe until the test opens its other end.
        val pipe = File(app.cacheDir, "pipe.bin")
        assertEquals(0, ProcessBuilder("mkfifo", pipe.path).start().waitFor())
        val data = upload("cancel", pipe, 10, newLocker())
        StartMultiOperationsUseCase()(listOf(data))
        awaitWork("cancel", WorkInfo.State.RUNNING) { it == WorkInfo.State.RUNNING || it.isFinished }

        koinApp.get<CancelSyncUseCase>()(listOf("cancel"), SyncDataType.UPLOAD)
        thread(isDaemon = true) { FileOutputStream(pipe).close() }
        awaitWork("cancel", WorkInfo.State.CANCELLED)
        assertEquals(SyncDataStatus.CANCELLED, koinApp.get<SyncRepository>().getSyncData("cancel").status)
        assertTrue(lockerTree().none { it.path == "note.txt" })
    }

    /** 10.1, 10.4 on the transfers screen: a finished and a failed upload are listed with their state under their sections; the failed one is retried from its row and goes through; a section folds. */
    @Test
    fun transfersScreenListsUploadsAndRetriesAFailedOne() = runBlocking {
        val locker = newLocker()
        transfer(upload("up", File(app.cacheDir, "picked.bin").apply { writeText("kept") }, 4, locker))
        val later = File(app.cacheDir, "later.bin")
        transfer(upload("retry", later, 5, locker).copy(name = "later.txt"), WorkInfo.State.FAILED)

        openTransfers()
        compose.onNodeWithText("note.txt").assertIsDisplayed()
        compose.onNodeWithTag("newSyncFragment-show-file").assertIsDisplayed()
        compose.onNodeWithText("later.txt").assertIsDisplayed()
        compose.onNodeWithText("Failed: not completed").assertIsDisplayed()
        compose.onNodeWithText("Unfinished (1)").assertIsDisplayed()

        later.writeText("found")
        compose.onNodeWithTag("newSyncFragment-retry-transfer").performClick()
        awaitWork("retry", WorkInfo.State.SUCCEEDED) { it == WorkInfo.State.SUCCEEDED }
        compose.waitUntil(5_000) { compose.onAllNodesWithTag("newSyncFragment-retry-transfer").fetchSemanticsNodes().isEmpty() }
        assertEquals(2, compose.onAllNodesWithTag("newSyncFragment-show-file").fetchSemanticsNodes().size)
        assertEquals(2, lockerTree().count { it.path == "note.txt" || it.path == "later.txt" })

        compose.onNodeWithText("Completed (2)").assertIsDisplayed()
        compose.onNodeWithTag("newSyncFragment-completed-expand").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithTag("newSyncFragment-show-file").fetchSemanticsNodes().isEmpty() }
    }

    /** 10.2 on the transfers screen: a running upload is cancelled from its row; its worker stops and the row says so. */
    @Test
    fun transfersScreenCancelsARunningUpload() = runBlocking {
        val pipe = File(app.cacheDir, "pipe.bin")
        assertEquals(0, ProcessBuilder("mkfifo", pipe.path).start().waitFor())
        StartMultiOperationsUseCase()(listOf(upload("cancel", pipe, 10, newLocker())))
        awaitWork("cancel", WorkInfo.State.RUNNING) { it == WorkInfo.State.RUNNING || it.isFinished }

        openTransfers()
        compose.onNodeWithText("note.txt").assertIsDisplayed()
        compose.onNodeWithTag("newSyncFragment-cancel-progress-transfer").performClick()
        thread(isDaemon = true) { FileOutputStream(pipe).close() }
        awaitWork("cancel", WorkInfo.State.CANCELLED)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Cancelled").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(lockerTree().none { it.path == "note.txt" })
    }

    /** 10.2, 17.18 with the new transfers: the last running upload cancelled from the transfers screen frees its place in the
     *  queue, so the sync service is stopped. */
    @Test
    fun cancellingTheLastTransferStopsTheSyncService() = runBlocking {
        OverrideToggleValueUseCase()(FeatureToggle.NEW_TRANSFERS.key, true)
        val pipe = File(app.cacheDir, "pipe.bin")
        assertEquals(0, ProcessBuilder("mkfifo", pipe.path).start().waitFor())
        StartMultiOperationsUseCase()(listOf(upload("cancel", pipe, 10, newLocker())))
        NavHostActivity.idleUntil { shadowOf(app).allStartedServices.any { it.component?.className == SupervisorService::class.java.name } }

        openTransfers()
        compose.onNodeWithTag("newSyncFragment-cancel-progress-transfer").performClick()
        thread(isDaemon = true) { FileOutputStream(pipe).close() }
        awaitWork("cancel", WorkInfo.State.CANCELLED)
        var stopped = false
        NavHostActivity.idleUntil { stopped = stopped || shadowOf(app).nextStoppedService?.component?.className == SupervisorService::class.java.name; stopped }
        assertTrue("the sync service is still on", stopped)
    }

    /** 10.11: a lost network (MainActivity's network callback) stops a running upload's worker; closing the app marks what was left cancelled. */
    @Test
    fun networkLossAndAppCloseStopTransfers() = runBlocking {
        val pipe = File(app.cacheDir, "pipe.bin")
        assertEquals(0, ProcessBuilder("mkfifo", pipe.path).start().waitFor())
        StartMultiOperationsUseCase()(listOf(upload("up", pipe, 10, newLocker())))
        awaitWork("up", WorkInfo.State.RUNNING) { it == WorkInfo.State.RUNNING || it.isFinished }

        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        thread(isDaemon = true) { FileOutputStream(pipe).close() }
        awaitWork("up", WorkInfo.State.CANCELLED)

        main.pause().stop().destroy()
        val sync = koinApp.get<SyncRepository>()
        NavHostActivity.idleUntil { runBlocking { sync.getSyncData("up").status == SyncDataStatus.CANCELLED } }
        assertEquals(SyncDataStatus.CANCELLED, sync.getSyncData("up").status)
        assertTrue(lockerTree().none { it.path == "note.txt" })
    }

    /** 17.17, 17.18: a running upload shows its progress notification (the file, a Stop action) and starts the sync service, which
     *  goes into the foreground with its Working… notification; once the upload is done that goes, the uploads-finished notice
     *  shows and the service is stopped. */
    @Test
    fun runningUploadShowsItsNotificationsThroughTheEnd() = runBlocking {
        val pipe = File(app.cacheDir, "pipe.bin")
        assertEquals(0, ProcessBuilder("mkfifo", pipe.path).start().waitFor())
        StartMultiOperationsUseCase()(listOf(upload("up", pipe, 10, newLocker())))
        awaitWork("up", WorkInfo.State.RUNNING) { it == WorkInfo.State.RUNNING || it.isFinished }
        fun progress() = notifications().singleOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "note.txt" }
        NavHostActivity.idleUntil { progress() != null }
        val progress = progress()!!
        assertEquals("Stop", progress.actions.single().title)
        val start = shadowOf(app).allStartedServices.single { it.component?.className == SupervisorService::class.java.name }
        val service = shadowOf(Robolectric.buildService(SupervisorService::class.java, start).create().startCommand(0, 1).get())
        assertEquals(234, service.lastForegroundNotificationId)
        assertEquals("Working…", service.lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        thread(isDaemon = true) { FileOutputStream(pipe).use { it.write("ten bytes!".toByteArray()) } }
        awaitWork("up", WorkInfo.State.SUCCEEDED)
        val texts = notifications().map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
        assertTrue(texts.toString(), "Your files are in your lockers" in texts && "note.txt" !in texts)
        assertEquals(SupervisorService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
    }

    private fun notifications() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** Opens the transfers screen from My lockers' toolbar. */
    private fun openTransfers() {
        val activity = NavHostActivity.start()
        activity.host.navController.navigate(com.quarolia.android.encrypt.cloud.R.id.myLockerFragment)
        NavHostActivity.idleUntil { (activity.host.childFragmentManager.primaryNavigationFragment as? MyLockersFragment)?.isResumed == true }
        shadowOf(activity).clickMenuItem(com.quarolia.android.encrypt.cloud.R.id.sync)
        NavHostActivity.idleUntil { activity.host.navController.currentDestination?.id == com.quarolia.android.encrypt.cloud.R.id.syncFragment }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("note.txt").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Files over 8 GiB, or over the free quota (5 GiB here), fail before anything is read or uploaded. */
    @Test
    fun sizeAndQuotaLimitsRefuseUpload() = runBlocking {
        app
        StubSession.signIn(stub.server)
        val limits = mapOf("huge" to (9L shl 30), "full" to (6L shl 30))
        for ((id, size) in limits) {
            transfer(SyncData(id, treeId = "tree", lockerId = "locker", lockerVersion = "3.0.0", rootFolderId = "root",
                filePath = "content://none", fileSize = size, name = "big.bin", type = SyncDataType.UPLOAD, startTime = 1), WorkInfo.State.FAILED)
        }
        val sync = koinApp.get<SyncRepository>()
        assertEquals(SyncDataStatus.FAILED to 200, sync.getSyncData("huge").let { it.status to it.statusCode })
        assertEquals(SyncDataStatus.FAILED_CLOUD_FULL to 100, sync.getSyncData("full").let { it.status to it.statusCode })
    }

    /** Signs in, makes the root folder and a locker "Papers" in it; returns the locker with its root. */
    private suspend fun newLocker(): Pair<RootFolderItem, LockerItem> {
        app
        val identity = StubSession.signedInIdentity(stub.server)
        GetRemoteCurrentUserUseCase()()
        loadKoinModules(module { single { unlocked(identity) } })
        val root = koinApp.get<GetRemoteLockersUseCase>()().root!!
        return root to koinApp.get<CreateLockerUseCase>()("Papers", root).lockers.single()
    }

    /** The upload of [file] as note.txt into [locker]. */
    private fun upload(id: String, file: File, size: Long, locker: Pair<RootFolderItem, LockerItem>) = locker.let { (root, it) ->
        SyncData(id, treeId = it.treeItem.itemId, lockerId = it.id, lockerVersion = it.version, rootFolderId = root.itemId,
            filePath = Uri.fromFile(file).toString(), fileSize = size, name = "note.txt", type = SyncDataType.UPLOAD,
            startTime = 1, status = SyncDataStatus.PENDING)
    }

    private suspend fun lockerTree() = koinApp.get<GetRemoteLockersUseCase>()().lockers.single().decryptedTree.tree

    /** Starts [data] as the app does and waits for its worker to end in [state]. */
    private suspend fun transfer(data: SyncData, state: WorkInfo.State = WorkInfo.State.SUCCEEDED) {
        StartMultiOperationsUseCase()(listOf(data.copy(status = SyncDataStatus.PENDING)))
        awaitWork(data.id, state)
    }

    /** Waits for the worker tagged [id] to end (or reach what [done] takes), and checks it is in [state]. A retry prunes the
     *  failed worker before it enqueues its own, so a moment with no worker under the tag is no end. */
    private fun awaitWork(id: String, state: WorkInfo.State, done: (WorkInfo.State) -> Boolean = { it.isFinished }) {
        val workManager = koinApp.get<WorkManager>()
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            val infos = workManager.getWorkInfosByTag(id).get()
            if (infos.isNotEmpty() && infos.all { done(it.state) }) return assertEquals(state, infos.single().state)
            assertTrue("$id still running", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
