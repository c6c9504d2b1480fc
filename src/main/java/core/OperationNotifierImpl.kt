/*
 * Handles the queue step after an operation ends, working with the operation repository, a feature
 * toggle and two notification paths. executeNextPending first releases slots and then starts
 * pending work. It uses the returned result both to pick the finished-direction notices and to
 * decide whether syncing has fully stopped. With NEW_TRANSFERS on, OperationsNotificationManager
 * handles the notifications; otherwise this class posts its own status notices and clears the
 * repository's finished flags.
 */
package core

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.sync.notification.SyncNotifications
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.interfaces.OperationsQueue
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.selsanix.operations.SupervisorService

/**
 * After each finished operation: frees its slot, starts what is pending, and tells the user when
 * a direction has no work left (per batch with NEW_TRANSFERS, else once per direction). Auto-lock
 * is allowed again, and the foreground sync service stopped, when nothing is left at all.
 */
class OperationNotifierImpl(
    private val syncOperationRepository: SelsaNixOperationRepository,
    private val notificationManager: NotificationManager,
    private val syncStateListener: SyncStateListener,
    private val featureToggleManager: FeatureToggleManager,
    private val operationsNotificationManager: OperationsNotificationManager,
) : OperationsQueue {

    /**
     * finishedOpType selects which slot kinds are released, and an empty notificationId skips
     * marking any notification complete.
     */
    override suspend fun executeNextPending(
        context: Context,
        finishedOpId: String,
        finishedOpType: SyncDataType?,
        notificationId: String
    ) {
        // A cancel that names no type (the transfers screen's) frees the operation's slot, whichever kind it holds.
        SyncDataType.values().filter { finishedOpType == null || it == finishedOpType }
            .forEach { syncOperationRepository.releaseOperationSlot(finishedOpId, it) }
        // Called after the release so the freed slots are already free when pending work is
        // started.
        val result = syncOperationRepository.startPendingOperations()
        if (featureToggleManager.isEnabled(FeatureToggle.NEW_TRANSFERS)) {
            operationsNotificationManager.updateOperationsNotifications()
            if (notificationId.isNotEmpty()) {
                // The second argument is true only for a finished download, so a null type counts
                // as not a download.
                operationsNotificationManager.updateOperationsNotificationsToComplete(
                    notificationId, finishedOpType == SyncDataType.DOWNLOAD
                )
            }
        } else {
            // Notifies only when no uploads remain and at least one finished since the last reset.
            // Resetting the flag afterwards keeps a later empty queue from repeating the notice.
            if (result.noMoreUploads && result.anyUploadFinished) {
                // The channel name's hashCode is the notification id, so each new notice replaces
                // the earlier one with that id.
                notificationManager.notify(
                    UPLOAD_CHANNEL.hashCode(),
                    SyncNotifications.createStatusNotification(
                        context, R.string.sync_uploads_finished_title, R.string.sync_uploads_finished_message,
                        UPLOAD_CHANNEL, SyncNotifications.createSyncLaunchIntent(context, "", "", false)
                    )
                )
                syncOperationRepository.resetUploadFinished()
            }
            if (result.noMoreDownloads && result.anyDownloadFinished) {
                notificationManager.notify(
                    DOWNLOAD_CHANNEL.hashCode(),
                    SyncNotifications.createDownloadsNotification(
                        context, null, DOWNLOAD_CHANNEL, context.getString(R.string.sync_downloads_finished_message)
                    )
                )
                syncOperationRepository.resetDownloadFinished()
            }
        }
        // Checked whatever the toggle is, so auto-lock returns and the service stops only when
        // both directions are empty.
        if (result.noMoreUploads && result.noMoreDownloads) {
            syncStateListener.emitAutoLockEnable(true)
            context.stopService(Intent(context, SupervisorService::class.java))
        }
    }

    private companion object {
        const val UPLOAD_CHANNEL = "com.quarolia.SYNCHRONISATION.UPLOAD"
        const val DOWNLOAD_CHANNEL = "com.quarolia.SYNCHRONISATION.DOWNLOAD"
    }
}
