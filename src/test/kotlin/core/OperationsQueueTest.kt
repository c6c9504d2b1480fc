package core

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.interfaces.OperationsQueue
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.model.locker.Icons
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.sync.OperationData
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.CancelSyncForNotificationUseCase
import com.quarolia.domain.usecase.sync.StartMultiOperationsUseCase
import com.quarolia.domain.usecase.toggle.override.OverrideToggleValueUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/**
 * The transfers queue as App's Koin joins it (operation repository, queue, notifications, sync state),
 * up to the executor, which here only records what it is asked to run or cancel (its workers are not
 * in the build).
 */
@RunWith(AndroidJUnit4::class)
class OperationsQueueTest : AppTest() {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val started = mutableListOf<String>()
    private val cancelled = mutableListOf<String>()
    private lateinit var syncRepository: SyncRepository

    @Before
    fun start() {
        app
        loadKoinModules(module {
            single<OperationExecutor> {
                object : OperationExecutor {
                    override fun performOperations(operations: List<OperationData>) { started += operations.map { it.operationId } }
                    override fun cancelById(operationId: String) { cancelled += operationId }
                    override fun cancelAll() {}
                    override fun migrateIcons(lockerId: String, lockerTreeId: String, lockerVersion: String, rootFolderId: String, icons: Icons, tree: List<TreeObject>) {}
                    override fun runThumbnailsJob() {}
                    override suspend fun isThumbnailsJobRunning() = false
                    override fun downloadIcons(lockerId: String, icons: Icons, shardUrl: String, lockerTreeId: String, lockerVersion: String, imageFilesHash: Int, imagesCount: Int, rootFolderId: String) {}
                }
            }
        })
        syncRepository = GlobalContext.get().get()
        memory(lowMemory = false)
    }

    /** 10.1, 17.17: a batch of uploads starts, shows its progress notification, and when each finishes the queue moves on to the complete notification and lets auto-lock back on. */
    @Test
    fun batchRunsToItsCompleteNotification() = runBlocking {
        OverrideToggleValueUseCase()(FeatureToggle.NEW_TRANSFERS.key, true)
        val batch = uploads("batch", 3)
        StartMultiOperationsUseCase()(batch)
        assertEquals(batch.map { it.id }, started)
        assertEquals(listOf("0 of 3 files done"), texts())

        val queue = GlobalContext.get().get<OperationsQueue>()
        batch.forEach {
            syncRepository.completeSync(it.id)
            queue.executeNextPending(app, it.id, SyncDataType.UPLOAD, "batch")
        }
        assertEquals(listOf("3 files done"), texts())
        assertTrue(GlobalContext.get().get<SyncStateListener>().observeAutoLock().first())
    }

    /** 10.3: stopping a batch from its notification cancels each of its transfers and takes the notification away. */
    @Test
    fun cancelFromNotificationCancelsTheBatch() = runBlocking {
        OverrideToggleValueUseCase()(FeatureToggle.NEW_TRANSFERS.key, true)
        val batch = uploads("batch", 2)
        StartMultiOperationsUseCase()(batch)
        GlobalContext.get().get<CancelSyncForNotificationUseCase>()("batch")
        assertEquals(batch.map { it.id }, cancelled)
        assertEquals(emptyList<SyncData>(), syncRepository.getAllSyncData())
        assertEquals(emptyList<String>(), texts())
    }

    /** 10.10, 17.19: a batch swiped away while it runs (its notification's delete intent reaches the app's receiver) gets no
     *  more progress updates, yet its result still shows. */
    @Test
    fun dismissedBatchShowsOnlyItsResult() = runBlocking {
        OverrideToggleValueUseCase()(FeatureToggle.NEW_TRANSFERS.key, true)
        val batch = uploads("batch", 2)
        StartMultiOperationsUseCase()(batch)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val swiped = shadowOf(notifications).allNotifications.single()
        notifications.cancelAll()
        swiped.deleteIntent.send()
        // The receiver works off the main thread: until it is through, an update brings the progress back.
        val operations = GlobalContext.get().get<OperationsNotificationManager>()
        NavHostActivity.idleUntil { runBlocking { operations.updateOperationsNotifications() }; texts().isEmpty().also { notifications.cancelAll() } }
        val queue = GlobalContext.get().get<OperationsQueue>()
        syncRepository.completeSync(batch[0].id)
        queue.executeNextPending(app, batch[0].id, SyncDataType.UPLOAD, "batch")
        assertEquals(emptyList<String>(), texts())
        syncRepository.failSync(batch[1].id, SyncDataStatus.FAILED, 500)
        queue.executeNextPending(app, batch[1].id, SyncDataType.UPLOAD, "batch")
        assertEquals(listOf("1 of 2 files failed"), texts())
    }

    /** The parallel limit: at most six transfers of a kind at once, two when memory is low; the rest wait as pending. */
    @Test
    fun parallelTransfersAreLimited() = runBlocking {
        OverrideToggleValueUseCase()(FeatureToggle.NEW_TRANSFERS.key, true)
        StartMultiOperationsUseCase()(uploads("first", 8))
        assertEquals(6, started.size)
        assertEquals(2, syncRepository.getAllSyncData().count { it.pending() })

        started.clear()
        memory(lowMemory = true)
        StartMultiOperationsUseCase()(uploads("second", 3))
        assertEquals(emptyList<String>(), started)
    }

    /** Without the new transfers: one "uploads finished" notice once no upload is left. */
    @Test
    fun legacyQueueTellsWhenUploadsFinish() = runBlocking {
        val batch = uploads("", 2)
        StartMultiOperationsUseCase()(batch)
        assertEquals(batch.map { it.id }, started)
        val queue = GlobalContext.get().get<OperationsQueue>()
        syncRepository.completeSync(batch[0].id)
        queue.executeNextPending(app, batch[0].id, SyncDataType.UPLOAD)
        assertEquals(emptyList<String>(), texts())
        syncRepository.completeSync(batch[1].id)
        queue.executeNextPending(app, batch[1].id, SyncDataType.UPLOAD)
        assertEquals(listOf("Your files are in your lockers"), texts())
    }

    private fun uploads(batch: String, count: Int) = (1..count).map {
        SyncData(id = "$batch-$it", lockerId = "locker", filePath = "/tmp/$batch-$it", name = "$batch-$it.txt",
            fileSize = 10, type = SyncDataType.UPLOAD, status = SyncDataStatus.PENDING, startTime = it.toLong(), groupId = batch)
    }

    private fun texts() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

    private fun memory(lowMemory: Boolean) = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .setMemoryInfo(ActivityManager.MemoryInfo().apply { this.lowMemory = lowMemory; threshold = Long.MAX_VALUE })
}
