/*
 * Base for WorkManager coroutine jobs that run one download or upload sync operation and then hand
 * control to the next queued one. A subclass sets syncDataType and operationId, overrides
 * runOperation, and can post notifications through showNotification. It turns each status reported
 * for the operation into repository updates, state events, logs, analytics and file cleanup in
 * handleOperationCallback. Every ending path reaches OperationsQueue.executeNextPending, so the
 * queue keeps moving after success, failure or an aborted job. Cancellation is the exception: it
 * cleans up and cancels the notification but does not start the next operation.
 */
package com.quarolia.selsanix.operations.jobs

import analytics.FileManagementAnalyticsTracker
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.selsanix.jobs.TrackData
import app.sync.notification.SyncNotifications
import icons.download.FileRemover
import items.repository.ItemsRemoteRepository
import selsanix.repository.SelsaNixOperationRepositoryImpl
import locker.crypto.CryptoUtils as CloudStorage
import v2.ItemRepositoryHandler as EncryptionKeyStore
import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.OperationsQueue
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.KeyNonceGenerator
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.selsanix.R
import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.UserRepository
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.quarolia.selsanix.operations.SupervisorService
import android.net.Uri
import java.io.FileNotFoundException
import java.util.Calendar
import kotlinx.coroutines.CancellationException

/**
 * Dependencies come from Koin through lazy inject delegates, so each is resolved on first access
 * rather than when WorkManager builds the worker.
 */
abstract class OperationJob(val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {

    val base64 by inject<CBase64>()
    private val notifications by inject<Preferences>()
    val syncRepository by inject<SyncRepository>()
    val itemsRemoteRepository by inject<ItemsRemoteRepository>()
    val settingsStore by inject<SettingsStore>()
    val itemFactory by inject<ItemFactory>()
    val fileSystem by inject<IdentityRepository>()
    private val cryptoProvider by inject<UserRepository>()
    val userRepository by inject<User>()
    val selsaNixRepository by inject<SelsaNixRepository>()
    val cloudStorage by inject<CloudStorage>()
    val encryptionKeyStore by inject<EncryptionKeyStore>()
    private val syncSettings by inject<SyncSettings>()
    val keyNonceGenerator by inject<KeyNonceGenerator>()
    val eventBus by inject<EventBus>()
    val logHelper by inject<LogHelper>()
    val featureToggleManager by inject<FeatureToggleManager>()
    val operationTracker by inject<OperationsNotificationManager>()
    private val operationsQueue by inject<OperationsQueue>()
    private val syncStateListener by inject<SyncStateListener>()
    private val analytics: FileManagementAnalytics by inject()

    /**
     * Set only by showNotification; cancelNotification treats a non-null value as proof that a
     * progress notification was posted under notificationId.
     */
    var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Read only when a COMPLETE status arrives; if it is still null then, no success event is
     * tracked for that operation.
     */
    var progress: TrackData? = null
    /**
     * Must be assigned before createCancelIntent with the new transfers toggle on,
     * finishOperation, completeAndNext or a COMPLETE callback runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var operationId: String

    /**
     * Picks the notification channel, the finishing mutex, the analytics events and the next
     * pending operation started by the queue.
     */
    abstract val syncDataType: SyncDataType
    private val analyticsTracker = FileManagementAnalyticsTracker(analytics)

    /**
     * The default body finishes the operation as failed, so a subclass that does not override this
     * marks its sync as FAILED and moves the queue on.
     */
    open suspend fun runOperation(): Result = finishOperation(true)

    /**
     * Taken from the clock when the worker is built, with toInt keeping only the low 32 bits of
     * the milliseconds. Jobs built at different moments therefore usually get different progress
     * notification ids and different cancel PendingIntent request codes.
     */
    private val notificationId = Calendar.getInstance().timeInMillis.toInt()

    /**
     * Starts the foreground sync service, which keeps the process alive while transfers run; the
     * queue stops it once no transfer is left.
     */
    fun startSyncService() {
        ContextCompat.startForegroundService(context, Intent(context, SupervisorService::class.java))
    }

    /**
     * Shows the progress notification and the result notification of the sync operation.
     *
     * @param body text of the notification.
     */
    fun showNotification(body: String) {
        // DOWNLOAD gets the downloads channel and title; UPLOAD and any other type share the
        // uploads channel and title.
        val (nBuilder, resultBuilder) = when (syncDataType) {
            SyncDataType.DOWNLOAD -> Pair(
                SyncNotifications.createProgressBuilder(
                    context,
                    R.string.sync_notification_channel_downloads_name,
                    "com.quarolia.SYNCHRONISATION.DOWNLOAD", createCancelIntent(), body,
                ),
                SyncNotifications.createNotificationBuilder(
                    context,
                    context.getString(R.string.download_notifications_title),
                    "com.quarolia.SYNCHRONISATION.DOWNLOAD",
                ),
            )
            SyncDataType.UPLOAD -> Pair(
                SyncNotifications.createProgressBuilder(
                    context,
                    R.string.sync_notification_channel_uploads_name,
                    "com.quarolia.SYNCHRONISATION.UPLOAD", createCancelIntent(), body,
                ),
                SyncNotifications.createNotificationBuilder(
                    context,
                    context.getString(R.string.upload_notifications_title),
                    "com.quarolia.SYNCHRONISATION.UPLOAD",
                ),
            )
            else -> Pair(
                SyncNotifications.createProgressBuilder(
                    context,
                    R.string.sync_notification_channel_uploads_name,
                    "com.quarolia.SYNCHRONISATION.UPLOAD", createCancelIntent(), body,
                ),
                SyncNotifications.createNotificationBuilder(
                    context,
                    context.getString(R.string.upload_notifications_title),
                    "com.quarolia.SYNCHRONISATION.UPLOAD",
                ),
            )
        }

        notificationBuilder = nBuilder
        val notificationHelper = NotificationManagerCompat.from(context)

        // An indeterminate bar is shown because no byte counts are known yet; later updates can
        // reuse the stored builder.
        notificationBuilder?.apply {
            setProgress(0, 0, true)
            val notification = build()
            notificationHelper.notify(notificationId, notification)
        }
        // Downloads use one fixed id and all other types another. A new result notification
        // therefore replaces the earlier one of the same kind instead of stacking.
        val secondNotificationId =
            if (syncDataType == SyncDataType.DOWNLOAD) 235
            else 236

        notificationHelper.notify(secondNotificationId, resultBuilder.build())
    }

    /**
     * Logs operation callback status.
     *
     * @param data of operation.
     */
    fun logOperationStatus(data: SyncData) {
        // Any type other than UPLOAD is logged as "Download".
        val type = if (data.type == SyncDataType.UPLOAD) "Upload" else "Download"
        // A status not listed here, such as IN_PROGRESS, is logged with an empty status word.
        val status = when (data.status) {
            SyncDataStatus.COMPLETE -> "complete"
            SyncDataStatus.CANCELLED -> "cancelled"
            SyncDataStatus.FAILED -> "failed"
            SyncDataStatus.FAILED_NO_MEM -> "failed_no_mem"
            SyncDataStatus.FAILED_CLOUD_FULL -> "failed_cloud_full"
            else -> ""
        }
        logHelper.i("[Operation] $type operation(${data.id}) - $status")

        // A FileNotFoundException is not logged as it is. A new one with a fixed message is logged
        // instead, so its trace points here and the original message is lost.
        data.error?.let {
            val message = if (it is FileNotFoundException) {
                "[Operation] ${FileNotFoundException("No content provided").stackTraceToString()}"
            } else {
                "[Operation] ${it.stackTraceToString()}"
            }
            logHelper.e(message)
        }
    }

    /**
     * Cancels operation notification.
     */
    fun cancelNotification() {
        val notificationHelper = NotificationManagerCompat.from(context)
        // Skips the cancel call when showNotification never ran for this job.
        if (notificationBuilder != null) {
            notificationHelper.cancel(notificationId)
        }
    }

    /**
     * Creates a [PendingIntent] to cancel the currently running sync operation.
     * @return [PendingIntent] to cancel the operation.
     */
    fun createCancelIntent(): PendingIntent {
        // With new transfers on, the app's launch activity gets a cancel deep link carrying the
        // operation id and type. Otherwise WorkManager cancels this worker directly.
        return if (featureToggleManager.isEnabled(FeatureToggle.NEW_TRANSFERS)) {
            val packageManager = context.packageManager
            val launchIntent = packageManager.getLaunchIntentForPackage(context.packageName)
            launchIntent?.data = Uri.parse("app://transfers.example/cancel_sync")
            launchIntent?.putExtra("operationId", operationId)
            launchIntent?.putExtra("cancelOperationType", syncDataType)
            // The request code is this worker's notification id, so each job keeps its own
            // PendingIntent and extras.
            PendingIntent.getActivity(
                context,
                notificationId,
                launchIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        } else {
            // The intent targets this worker's own WorkManager id.
            WorkManager.getInstance(context).createCancelPendingIntent(id)
        }
    }

    /**
     * Optionally marks the operation as failed while holding the mutex of its kind,
     * then starts the next pending operation.
     */
    suspend fun finishOperation(failed: Boolean): Result {
        // New transfers lock per direction, so a download and an upload can finish at the same
        // time. The old path serialises every finish through one shared pending mutex.
        val mutex = if (featureToggleManager.isEnabled(FeatureToggle.NEW_TRANSFERS)) {
            when (syncDataType) {
                SyncDataType.DOWNLOAD -> SelsaNixOperationRepositoryImpl.downloadMutex
                SyncDataType.UPLOAD -> SelsaNixOperationRepositoryImpl.uploadMutex
            }
        } else {
            SelsaNixOperationRepositoryImpl.pendingMutex
        }

        // The lock owner is this job, so a second withLock by the same job while it is held fails
        // rather than waiting. The status code 0 is stored with a failure decided here.
        mutex.withLock(this) {
            if (failed) {
                syncRepository.failSync(operationId, SyncDataStatus.FAILED, 0)
            }
        }
        // Runs after the lock is released. The worker then reports success even for a failed
        // operation, so WorkManager does not retry it.
        completeAndNext()
        return Result.success()
    }

    /**
     * Tracks the failed operation, starts the next pending operation and cancels the
     * notification.
     */
    suspend fun completeAndNext() {
        // Records a failure event whatever the caller reports; DOWNLOAD has its own event, and all
        // other types count as add-file failures.
        when (syncDataType) {
            SyncDataType.DOWNLOAD -> analyticsTracker.downloadFail()
            else -> analyticsTracker.addFileFail()
        }

        // The next operation is started before this notification is removed.
        operationsQueue.executeNextPending(context, operationId, syncDataType)
        cancelNotification()
    }

    /**
     * Handles the status reported for an operation.
     *
     * @param data of operation.
     */
    suspend fun handleOperationCallback(data: SyncData) {
        try {
            // Read once, so one callback uses the same toggle value throughout.
            val isFileManagementOn = featureToggleManager.isEnabled(FeatureToggle.NEW_TRANSFERS)
            when (data.status) {
                SyncDataStatus.COMPLETE -> {
                    // The sync is marked complete first, so state listeners and the queue see a
                    // finished record.
                    syncRepository.completeSync(data.id)
                    if (isFileManagementOn) syncStateListener.emitState(data)
                    logOperationStatus(data)
                    cancelNotification()
                    // A null progress skips analytics but still lets the queue advance below.
                    progress?.let {
                        when (syncDataType) {
                            SyncDataType.DOWNLOAD -> analyticsTracker.downloadSuccess()
                            else -> analyticsTracker.addFileSuccess(it)
                        }
                    }
                    // Passes the notification id reported with the status, unlike completeAndNext,
                    // which passes none.
                    operationsQueue.executeNextPending(
                        context,
                        operationId,
                        syncDataType,
                        data.notificationId,
                    )
                }

                SyncDataStatus.FAILED -> {
                    failOperation(data, SyncDataStatus.FAILED)
                }

                SyncDataStatus.FAILED_NO_MEM -> {
                    failOperation(data, SyncDataStatus.FAILED_NO_MEM)
                }

                SyncDataStatus.FAILED_CLOUD_FULL -> {
                    failOperation(data, SyncDataStatus.FAILED_CLOUD_FULL)
                }

                // Cancellation updates no sync record and does not start the next pending
                // operation; it only logs, deletes local files, removes the notification and
                // tracks the event.
                SyncDataStatus.CANCELLED -> {
                    logOperationStatus(data)
                    clearSyncFiles(data)
                    cancelNotification()
                    when (syncDataType) {
                        SyncDataType.DOWNLOAD -> analyticsTracker.downloadCancel()
                        else -> analyticsTracker.addFileCancel()
                    }
                }

                // Progress states are emitted whether or not the new transfers toggle is on.
                SyncDataStatus.IN_PROGRESS -> {
                    syncStateListener.emitState(data)
                }

                else -> {}
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown so the worker really stops. Any other exception
            // is only logged, so a bad callback cannot crash the job.
            throw e
        } catch (e: Exception) {
            logHelper.e("Error when handling operation status! ${e.stackTraceToString()}")
        }
    }

    /**
     * Emits the state, stores the failure with the reported status code, logs it, deletes partial
     * local files, and then tracks the failure, starts the next operation and removes the
     * notification through completeAndNext.
     */
    private suspend fun failOperation(data: SyncData, status: SyncDataStatus) {
        if (featureToggleManager.isEnabled(FeatureToggle.NEW_TRANSFERS)) syncStateListener.emitState(
            data,
        )
        syncRepository.failSync(data.id, status, data.statusCode)

        logOperationStatus(data)
        clearSyncFiles(data)
        completeAndNext()
    }

    companion object {
        val operationMutex = Mutex()

        /**
         * Removes the local files of an operation that is not an upload.
         */
        fun clearSyncFiles(data: SyncData) {
            // Uploads are left alone, because their files are not kept under the operation id;
            // every other type is cleaned up.
            if (data.type != SyncDataType.UPLOAD) {
                // The suffix starts at the first "." in the name, so "a.tar.gz" keeps ".tar.gz". A
                // name without a dot leaves the id alone as the file name.
                val fileName = data.id +
                    if (data.name.contains(".")) data.name.substring(data.name.indexOf(".")) else ""

                // Both a file and a directory with the built name are removed, since the code does
                // not know which form the operation left.
                FileRemover.removeFile(fileName)
                FileRemover.removeDir(fileName)
            }
        }
    }
}
