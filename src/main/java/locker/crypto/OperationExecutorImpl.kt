/*
 * Turns locker sync and icon requests into background work. Each method builds a request for one
 * job class, fills its input data under fixed string keys and hands it to workManager. The
 * THUMBNAILS_V2 toggle splits the paths. With it on, icon download, the thumbnail-job check and
 * the icon upload job are skipped, migrateIcons runs only then, and uploads use UploadJobV2
 * instead of UploadJob.
 */
package locker.crypto

import I2.A_2
import I2.a
import I2.a_2
import I2.b
import I2.c
import I2.d
import I2.e
import I2.g
import I2.g_2
import I2.s_2
import I2.z_2
import androidx.work.a
import androidx.work.a_2
import androidx.work.c
import androidx.work.c_2
import androidx.work.d
import app.selsanix.jobs.TreeData
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.model.locker.Icons
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.sync.OperationData
import com.quarolia.domain.usecase.sync.OperationAllowedUseCase
import com.quarolia.selsanix.operations.jobs.DownloadIconsJob
import com.quarolia.selsanix.operations.jobs.DownloadJob
import com.quarolia.selsanix.operations.jobs.UploadIconsJob
import com.quarolia.selsanix.operations.jobs.UploadJob
import com.quarolia.selsanix.operations.jobs.UploadJobV2
import com.quarolia.selsanix.operations.jobs.thumbnails.MigrateThumbnailsJob
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json

public class OperationExecutorImpl constructor(
    private val workManager: A_2,
    private val featureToggleManager: FeatureToggleManager,
    private val operationAllowedUseCase: OperationAllowedUseCase,
) : OperationExecutor {

    /**
     * Does nothing when THUMBNAILS_V2 is on. Otherwise it packs the locker, tree, version, image
     * hash and count, root folder and icons into one DownloadIconsJob request and passes it alone
     * to workManager.c.
     */
    override public fun downloadIcons(
        lockerId: String,
        icons: Icons,
        shardUrl: String,
        lockerTreeId: String,
        lockerVersion: String,
        imagesHash: Int,
        imagesCount: Int,
        parentFolderId: String,
    ) {
        if (featureToggleManager.isEnabled(FeatureToggle.THUMBNAILS_V2)) {
            return
        }

        val builder = s_2.a_2(DownloadIconsJob::class.java).e(TimeUnit.SECONDS)
        val inputData = c_2.a_2()
        inputData.d("data_lockerId", lockerId)
        inputData.d("data_treeId", lockerTreeId)
        inputData.d("data_lockerVersion", lockerVersion)
        // Int values are written straight through a.put, while strings go through d.
        inputData.a.put("data_imagesHash", imagesHash)
        inputData.a.put("data_imagesCount", imagesCount)
        inputData.d("root_folderId", parentFolderId)
        // The icons travel as one JSON string produced by the Icons serializer.
        inputData.d("data_icons", Json.encodeToString(Icons.serializer(), icons))
        builder.b.e = inputData.a()
        val downloadRequest = builder.b()

        workManager.c(listOf(downloadRequest))
    }

    override public fun cancelById(operationId: String) {
        workManager.b(operationId)
    }

    override public fun cancelAll() {
        workManager.a()
    }

    /**
     * Reports whether any work info returned by workManager.e() is BLOCKED, ENQUEUED or RUNNING.
     * With THUMBNAILS_V2 on, it returns false without querying.
     */
    override public suspend fun isThumbnailsJobRunning(): Boolean {
        if (featureToggleManager.isEnabled(FeatureToggle.THUMBNAILS_V2)) {
            return false
        }

        // Await the work infos future without blocking the calling thread.
        val future = workManager.e()
        // A future that is already done is read directly, and the ExecutionException wrapper is
        // stripped so the caller sees the underlying failure.
        val workInfos = if (future.isDone) {
            try {
                future.get()
            } catch (e: ExecutionException) {
                throw e.cause ?: e
            }
        } else {
            // Otherwise the coroutine suspends until the callback registered through future.c,
            // together with I2.f_2.INSTANCE, fires. It then resumes with the value or with the
            // unwrapped cause, but a CancellationException from get cancels the coroutine instead
            // of failing it.
            suspendCancellableCoroutine { continuation ->
                future.c(
                    {
                        try {
                            continuation.resume(future.get())
                        } catch (throwable: Throwable) {
                            val cause = throwable.cause ?: throwable
                            if (throwable is CancellationException) {
                                continuation.cancel(cause)
                            } else {
                                continuation.resumeWithException(cause)
                            }
                        }
                    },
                    I2.f_2.INSTANCE,
                )
                // Cancelling the waiting coroutine cancels the future with false, which under the
                // Future contract does not interrupt a running task.
                continuation.invokeOnCancellation { future.cancel(false) }
            }
        }

        // A list with one ENQUEUED entry among others gives true. An empty list, or one with none
        // of these three states, gives false.
        return workInfos.any { info ->
            when (info.b) {
                z_2.c_2.BLOCKED,
                z_2.c_2.ENQUEUED,
                z_2.c_2.RUNNING,
                -> true

                else -> false
            }
        }
    }

    override public fun migrateIcons(
        lockerId: String,
        lockerTreeId: String,
        lockerVersion: String,
        parentFolderId: String,
        icons: Icons,
        tree: List<TreeObject>,
    ) {
        // Runs only when THUMBNAILS_V2 is on and operationAllowedUseCase returns true, the reverse
        // of the gating in the other icon methods.
        if (!featureToggleManager.isEnabled(FeatureToggle.THUMBNAILS_V2) ||
            !operationAllowedUseCase.invoke()
        ) {
            return
        }

        // The locker id goes both to builder.a and as the first argument of workManager.d,
        // alongside g_2.KEEP. Unlike downloadIcons, no icons, hash or count are sent.
        val builder = s_2.a_2(MigrateThumbnailsJob::class.java).a(lockerId).e(TimeUnit.SECONDS)
        val inputData = c_2.a_2()
        inputData.d("data_lockerId", lockerId)
        inputData.d("data_lockerVersion", lockerVersion)
        inputData.d("data_treeId", lockerTreeId)
        inputData.d("root_folderId", parentFolderId)
        builder.b.e = inputData.a()
        val job = builder.b()

        workManager.d(lockerId, g_2.KEEP, listOf(job))
    }

    /**
     * Builds exactly one request per operation, in input order. It calls workManager.g() and only
     * then passes the whole list to workManager.c, and an empty input still makes both calls.
     */
    override public fun performOperations(operations: List<OperationData>) {
        val jobs: MutableList<s_2> = mutableListOf()
        operations.forEach { operation ->
            val request = when (operation.isDownload) {
                true -> {
                    // Download details are nested as a TreeData JSON string, and a null filePath
                    // becomes an empty path.
                    val tree = Json.encodeToString(
                        TreeData.serializer(),
                        TreeData(
                            url = operation.shardUrl,
                            tag = operation.tag,
                            iv = operation.iv,
                            key = operation.key,
                            path = operation.filePath ?: "",
                            checksum = operation.checksum,
                        ),
                    )
                    val builder = s_2.a_2(DownloadJob::class.java)
                    // Every download and upload request passes its operation id to builder.a and
                    // also writes it under data_operationId.
                    builder.a(operation.operationId)
                    val inputData = c_2.a_2()
                    inputData.d("data_operationId", operation.operationId)
                    inputData.d("data_lockerId", operation.lockerId)
                    inputData.d("data_fileName", operation.fileName)
                    inputData.a.put("data_fileSize", operation.fileSize)
                    inputData.d("data_tree", tree)
                    // Boolean flags go through c rather than d.
                    inputData.c("data_is_owned", operation.isOwned)
                    inputData.c("data_is_shared", operation.isLockerShared)
                    builder.b.e = inputData.a()
                    builder.b()
                }

                // The toggle is checked once for each upload operation inside the loop, not once
                // per batch.
                false -> when (featureToggleManager.isEnabled(FeatureToggle.THUMBNAILS_V2)) {
                    true -> {
                        val builder = s_2.a_2(UploadJobV2::class.java)
                        builder.a(operation.operationId)
                        val inputData = c_2.a_2()
                        inputData.d("data_operationId", operation.operationId)
                        inputData.d("data_lockerId", operation.lockerId)
                        inputData.c("data_lockerIsShared", operation.isLockerShared)
                        inputData.d("data_lockerVersion", operation.lockerVersion)
                        inputData.d("data_treeId", operation.treeId)
                        inputData.d("data_parentFolder", operation.parentFolder)
                        // data_parentFolderId is the one key the V2 upload sends that the
                        // UploadJob branch does not.
                        inputData.d("data_parentFolderId", operation.parentFolderId)
                        inputData.d("data_filePath", operation.filePath)
                        inputData.d("data_fileName", operation.fileName)
                        inputData.a.put("data_fileSize", operation.fileSize)
                        inputData.d("root_folderId", operation.rootFolderId)
                        inputData.c("data_temporaryUpload", operation.temporaryUpload)
                        builder.b.e = inputData.a()
                        builder.b()
                    }

                    false -> {
                        val builder = s_2.a_2(UploadJob::class.java)
                        builder.a(operation.operationId)
                        val inputData = c_2.a_2()
                        inputData.d("data_operationId", operation.operationId)
                        inputData.d("data_lockerId", operation.lockerId)
                        inputData.c("data_lockerIsShared", operation.isLockerShared)
                        inputData.d("data_lockerVersion", operation.lockerVersion)
                        inputData.d("data_treeId", operation.treeId)
                        inputData.d("data_parentFolder", operation.parentFolder)
                        inputData.d("data_filePath", operation.filePath)
                        inputData.d("data_fileName", operation.fileName)
                        inputData.a.put("data_fileSize", operation.fileSize)
                        inputData.d("root_folderId", operation.rootFolderId)
                        inputData.c("data_temporaryUpload", operation.temporaryUpload)
                        builder.b.e = inputData.a()
                        builder.b()
                    }
                }
            }
            jobs.add(request)
        }
        workManager.g()
        workManager.c(jobs)
    }

    /**
     * Skipped under THUMBNAILS_V2. Otherwise it builds an UploadIconsJob request with a fixed name
     * passed to builder.a and no input data, and passes it alone to workManager.c.
     */
    override public fun runThumbnailsJob() {
        if (featureToggleManager.isEnabled(FeatureToggle.THUMBNAILS_V2)) {
            return
        }

        val builder = s_2.a_2(UploadIconsJob::class.java)
        builder.a("UploadIconsJob")
        val uploadIconRequest = builder.b()

        workManager.c(listOf(uploadIconRequest))
    }

    companion object {

        val logger: Of.d_2 = Of.f_2.a()
    }
}
