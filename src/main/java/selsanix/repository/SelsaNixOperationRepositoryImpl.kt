/*
 * Schedules upload and download operations kept in a sync repository: it picks pending records,
 * marks each one in progress, converts it to OperationData and hands the batch to an executor,
 * with the number of parallel transfers capped by the device memory state. There are two
 * scheduling paths. startPendingOperations holds one shared mutex and applies a combined limit.
 * checkAndStartPendingOperationsOf reserves per-type slot lists under per-type mutexes, and
 * releaseOperationSlot frees those slots. Cancel, retry and stop methods change record status in
 * the repository before calling the executor, and the retry and start methods then run
 * startPendingOperations again. The auto-lock signal is turned off when work is requested and
 * turned back on by cancelAll, or by the other cancel paths once no uploads or downloads remain.
 */
package selsanix.repository

import android.app.ActivityManager
import app.preview.Previewer
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.sync.OperationData
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.model.sync.SyncDataType.DOWNLOAD
import com.quarolia.domain.model.sync.SyncDataType.UPLOAD
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.util.ioDispatcher
import icons.download.FileRemover
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mapper.toOperationData

class SelsaNixOperationRepositoryImpl(
    internal val syncRepository: SyncRepository,
    private val iconsThumbnailRepository: IconsThumbnailRepository,
    internal val fileManager: Previewer,
    private val executor: OperationExecutor,
    private val activityManager: ActivityManager,
    private val syncStateListener: SyncStateListener,
    private val featureToggleManager: FeatureToggleManager
) : SelsaNixOperationRepository {

    /**
     * The mutexes live in the companion object, so every instance of this class shares them, while
     * the slot lists and finished flags belong to each instance.
     */
    companion object {
        internal val pendingMutex = Mutex()
        internal val downloadMutex = Mutex()
        internal val uploadMutex = Mutex()
    }

    /**
     * Ids of operations started by checkAndStartPendingOperationsOf; each list's size counts
     * against that method's parallel limit until releaseOperationSlot or stopAllOperations removes
     * entries.
     */
    internal val uploadSlots = arrayListOf<String>()
    internal val downloadSlots = arrayListOf<String>()

    /**
     * Once set, these flags stay true until a reset method or startMultiOperations clears them;
     * the PendingResult values report them.
     */
    private var uploadFinished = false
    private var downloadFinished = false

    /**
     * Takes at most six pending records of the given type after sorting and returns early when
     * there are none, so neither lock is taken and neither flag changes.
     */
    internal suspend fun checkAndStartPendingOperationsOf(type: SyncDataType) {
        val operations = syncRepository.fetchPendingSyncs()
            .filter { it.type == type }
            .sortedWith(StartThenNameSyncComparator(StartTimeSyncComparator()))
            .take(6)
            .takeIf { it.isNotEmpty() } ?: return

        // getMemoryInfo fills the freshly created MemoryInfo in place; lowMemory and threshold are
        // read from it below.
        val memInfo = android.app.ActivityManager.MemoryInfo().also {
            activityManager.getMemoryInfo(it)
        }

        // Fewer parallel transfers when memory is low or the batch exceeds the memory threshold
        val maxParallelism = when {
            memInfo.lowMemory -> 2
            // The sum covers only the up to six fetched records; for example, sizes totalling 300
            // against a threshold of 200 drop the limit from 6 to 2.
            operations.sumOf { it.fileSize } > memInfo.threshold -> 2
            else -> 6
        }

        val toStart = mutableListOf<OperationData>()

        when (type) {
            UPLOAD -> uploadMutex.withLock {
                // Example: a limit of 6 with 4 slots held leaves 2, so the first two sorted
                // records start; if the limit has fallen to 2 while 4 slots are held, nothing
                // starts.
                if (uploadSlots.size < maxParallelism) {
                    val remaining = maxParallelism - uploadSlots.size
                    val operationsToStart = operations.take(remaining)
                    operationsToStart.forEach {
                        // Each record is marked in progress and gets its slot reserved while the
                        // type's mutex is held.
                        syncRepository.inProgressSync(it.id)
                        uploadSlots.add(it.id)
                        toStart.add(it.toOperationData())
                    }
                }
            }

            DOWNLOAD -> downloadMutex.withLock {
                if (downloadSlots.size < maxParallelism) {
                    val remaining = maxParallelism - downloadSlots.size
                    val operationsToStart = operations.take(remaining)
                    operationsToStart.forEach {
                        syncRepository.inProgressSync(it.id)
                        downloadSlots.add(it.id)
                        toStart.add(it.toOperationData())
                    }
                }
            }
        }

        // The executor is called after the lock is released, so the mutex is held only while slots
        // are reserved.
        if (toStart.isNotEmpty()) {
            executor.performOperations(toStart)
        }

        when (type) {
            // OR-ing with the current value keeps the flag true once set, even when this call
            // starts nothing.
            UPLOAD -> uploadFinished = uploadFinished || toStart.any { !it.isDownload }
            DOWNLOAD -> downloadFinished = downloadFinished || toStart.any { it.isDownload }
        }
    }

    /**
     * Re-enables auto-lock without checking what remains and without changing any record status in
     * the repository.
     */
    override suspend fun cancelAll() {
        executor.cancelAll()
        syncStateListener.emitAutoLockEnable(true)
    }

    /**
     * Both id lists are read before their status is changed, so every affected operation can still
     * be cancelled in the executor afterwards.
     */
    override suspend fun cancelAllInProgressPendingOperations(isPortal: Boolean) {
        val inProgress = syncRepository.getAllOperationsByState(isPortal, SyncDataStatus.IN_PROGRESS.value)
        val pending = syncRepository.getAllOperationsByState(isPortal, SyncDataStatus.PENDING.value)

        syncRepository.cancelAllOperationsByState(isPortal, SyncDataStatus.IN_PROGRESS.value)
        syncRepository.cancelAllOperationsByState(isPortal, SyncDataStatus.PENDING.value)

        val operationsToCancel = inProgress + pending
        operationsToCancel.forEach { executor.cancelById(it.id) }
        // Rescheduling recomputes the remaining counts, and auto-lock is re-enabled only when
        // neither uploads nor downloads are left.
        startPendingOperations().let {
            if (it.noMoreUploads && it.noMoreDownloads) {
                syncStateListener.emitAutoLockEnable(true)
            }
        }
    }

    /**
     * Only pending records are cancelled here; operations already in progress keep running.
     */
    override suspend fun cancelAllPendingOperations(isPortal: Boolean) {
        val pending = syncRepository.getAllOperationsByState(isPortal, SyncDataStatus.PENDING.value)
        syncRepository.cancelAllOperationsByState(isPortal, SyncDataStatus.PENDING.value)
        pending.forEach { executor.cancelById(it.id) }
        startPendingOperations().let {
            if (it.noMoreUploads && it.noMoreDownloads) {
                syncStateListener.emitAutoLockEnable(true)
            }
        }
    }

    /**
     * Any type other than UPLOAD runs onDownload, and the callback runs before the record is
     * cancelled and the executor is told. Slot lists are not touched here.
     */
    override suspend fun cancelOperation(
        operationId: String,
        onUpload: () -> Unit,
        onDownload: () -> Unit
    ) {
        val syncData = syncRepository.getSyncData(operationId)
        when (syncData.type) {
            UPLOAD -> onUpload()
            else -> onDownload()
        }
        syncRepository.cancelSync(syncData.id)
        executor.cancelById(operationId)
    }

    override fun observeIcons(): Flow<List<FilePreview>> {
        return iconsThumbnailRepository.getIcons()
    }

    /**
     * Removes only the first matching id; an id that is not in the list leaves it unchanged.
     */
    override fun releaseOperationSlot(operationId: String, operationType: SyncDataType) {
        when (operationType) {
            UPLOAD -> {
                val uploadIndex = uploadSlots.indexOfFirst { it == operationId }
                if (uploadIndex >= 0) uploadSlots.removeAt(uploadIndex)
            }

            DOWNLOAD -> {
                val downloadIndex = downloadSlots.indexOfFirst { it == operationId }
                if (downloadIndex >= 0) downloadSlots.removeAt(downloadIndex)
            }
        }
    }

    /**
     * Only the name after the last "/" reaches FileRemover; for example, "a/b/c.tmp" becomes
     * "c.tmp". Only completed temporary uploads are selected.
     */
    override suspend fun removeCompletedOnlyTempUploadFiles() {
        syncRepository.getAllSyncData()
            .filter { it.temporaryUpload && !it.isDownload() && it.status.complete() }
            .forEach { FileRemover.remove(it.filePath.substringAfterLast("/")) }
    }

    /**
     * Same selection rule as above, but it picks temporary uploads that failed or were cancelled.
     */
    override suspend fun removeTempUploadFiles() {
        syncRepository.getAllSyncData()
            .filter { it.temporaryUpload && !it.isDownload() && (it.status.anyFailed() || it.status.cancelled()) }
            .forEach { FileRemover.remove(it.filePath.substringAfterLast("/")) }
    }

    override fun resetDownloadFinished() {
        downloadFinished = false
    }

    override fun resetUploadFinished() {
        uploadFinished = false
    }

    /**
     * Auto-lock is turned off before failed or cancelled records are requeued and scheduling is
     * run again.
     */
    override suspend fun retryAllOperations(isPortal: Boolean) {
        syncStateListener.emitAutoLockEnable(false)
        syncRepository.retryAllFailedOrCancelled(isPortal)
        startPendingOperations()
    }

    override suspend fun retryFailedDownloadByNotificationId(notificationId: String) {
        syncStateListener.emitAutoLockEnable(false)
        syncRepository.retryFailedDownloadByNotificationId(notificationId)
        startPendingOperations()
    }

    /**
     * Any exception from these steps, including one from scheduling, is replaced by
     * RetryOperationException and the original cause is dropped.
     */
    override suspend fun retryOperation(operationId: String) {
        try {
            syncStateListener.emitAutoLockEnable(false)
            val syncData = syncRepository.getSyncData(operationId)
            syncRepository.pendingSync(syncData.id)
            startPendingOperations()
        } catch (e: Exception) {
            throw RetryOperationException()
        }
    }

    /**
     * Both flags are cleared first, so the returned flags reflect only operations started from
     * this call on.
     */
    override suspend fun startMultiOperations(operations: List<SyncData>) {
        uploadFinished = false
        downloadFinished = false
        syncStateListener.emitAutoLockEnable(false)
        syncRepository.insertSyncData(operations)
        startPendingOperations()
    }

    override suspend fun startPendingOperations(): SelsaNixOperationRepository.PendingResult {
        return withContext(ioDispatcher) {
            // When the toggle is on, this path starts nothing; it only runs the two counters
            // concurrently and reports whether each returned zero.
            if (featureToggleManager.isEnabled(FeatureToggle.NEW_TRANSFERS)) {
                val uploadsRemainingDeferred = async(block = RemainingUploadsCounter(this@SelsaNixOperationRepositoryImpl))
                val downloadsRemainingDeferred = async(block = RemainingDownloadsCounter(this@SelsaNixOperationRepositoryImpl))

                val noMoreUploads = uploadsRemainingDeferred.await() == 0
                val noMoreDownloads = downloadsRemainingDeferred.await() == 0

                return@withContext SelsaNixOperationRepository.PendingResult(
                    noMoreUploads,
                    noMoreDownloads,
                    uploadFinished,
                    downloadFinished
                )
            }
            // The whole selection and dispatch runs under pendingMutex, so overlapping calls from
            // any instance are serialised.
            pendingMutex.withLock {
                val memInfo = android.app.ActivityManager.MemoryInfo().also {
                    activityManager.getMemoryInfo(it)
                }

                // Unlike checkAndStartPendingOperationsOf, this limit ignores batch size and applies to
                // uploads and downloads together.
                val maxParallelism = if (memInfo.lowMemory) 2 else 6

                val inProgressCount = syncRepository.countInProgressSyncs()

                val pendingOperations = async(block = PendingSyncsFetcher(this@SelsaNixOperationRepositoryImpl))

                // Example: a limit of 6 with 4 in progress lets 2 pending records start. take runs
                // before sorting, so the comparator orders the chosen records but does not pick
                // them.
                if (inProgressCount < maxParallelism) {
                    val toStart = mutableListOf<OperationData>()
                    pendingOperations.await().take(maxParallelism - inProgressCount)
                        .sortedWith(SyncStartThenNameComparator(SyncStartTimeComparator()))
                        .forEach {
                            syncRepository.inProgressSync(it.id)
                            toStart.add(it.toOperationData())
                        }

                    if (toStart.isNotEmpty()) {
                        executor.performOperations(toStart)
                    }

                    // These flags are updated only when there was spare capacity; otherwise they
                    // keep their previous values.
                    downloadFinished = downloadFinished || toStart.any { it.isDownload }
                    uploadFinished = uploadFinished || toStart.any { !it.isDownload }
                }

                // The counters run after the new records are marked in progress, so those records
                // are included in the result.
                val downloadsRemainingDeferred =
                    async(block = InProgressDownloadCounter(this@SelsaNixOperationRepositoryImpl))
                val uploadsRemainingDeferred =
                    async(block = InProgressUploadCounter(this@SelsaNixOperationRepositoryImpl))

                val noMoreUploads = uploadsRemainingDeferred.await() == 0
                val noMoreDownloads = downloadsRemainingDeferred.await() == 0

                SelsaNixOperationRepository.PendingResult(
                    noMoreUploads,
                    noMoreDownloads,
                    uploadFinished,
                    downloadFinished
                )
            }
        }
    }

    /**
     * PreviewOperation serves as the coroutine block on the IO dispatcher, and its result is cast
     * to String?.
     */
    override suspend fun startPreviewOperation(item: FileItem, urlPath: String): String? {
        return withContext(ioDispatcher, PreviewOperation(this, item, urlPath)) as String?
    }

    /**
     * Slots are cleared and pending records are stopped before the in-progress list is read; each
     * in-progress operation is cancelled in the executor before the repository-wide stop runs.
     */
    override suspend fun stopAllOperations() {
        uploadSlots.clear()
        downloadSlots.clear()
        syncRepository.stopOperationsByState(SyncDataStatus.PENDING.value)
        syncRepository.fetchInProgressSyncs()
            .forEach { executor.cancelById(it.id) }
        syncRepository.stopOperations()
    }

    /**
     * Only pending records change here; in-progress work and the executor are left alone.
     */
    override suspend fun stopAllPendingOperations() {
        syncRepository.stopOperationsByState(SyncDataStatus.PENDING.value)
    }

}
