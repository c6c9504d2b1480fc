/*
 * Turns the sync rows of SyncRepository into system notifications, one per notification id; both
 * update calls return at once while NEW_TRANSFERS is off. updateOperationsNotifications gives
 * unassigned rows an id, groups all rows by it and passes each group to show, which posts
 * progress, a failure or a completion. Per-id string sets persist between calls and decide whether
 * show posts at all. The suspend paths run under one Mutex, while setNotificationIdAsCancelled and
 * clear touch the sets without it.
 */
package locker.crypto

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import app.sync.notification.SyncNotifications
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SyncRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * With NEW_TRANSFERS on, one system notification per batch of transfers (its notification id):
 * progress while any of its rows is pending or in progress, then one result (complete or failed).
 * A batch the user stopped shows nothing more; one swiped away while running shows its result only.
 */
internal class OperationsNotificationManagerImpl(
    private val context: Context,
    private val syncRepository: SyncRepository,
    private val notificationManager: NotificationManager,
    private val syncNotifications: SyncNotifications,
    private val featureToggleManager: FeatureToggleManager,
) : OperationsNotificationManager {
    private val mutex = Mutex()
    /**
     * Ids the user stopped: show returns early for them, and only clear empties this set.
     */
    private val cancelled = mutableSetOf<String>()
    /**
     * Ids swiped away while running: progress is skipped for them, but a failed or complete result
     * is still posted.
     */
    private val dismissedInProgress = mutableSetOf<String>()
    /**
     * Ids whose result was posted or dismissed; show skips them unless their rows run again.
     */
    private val finished = mutableSetOf<String>()
    /**
     * Ids notified at least once, so that clear can cancel them.
     */
    private val posted = mutableSetOf<String>()

    override suspend fun updateOperationsNotifications() {
        if (!featureToggleManager.isEnabled(FeatureToggle.NEW_TRANSFERS)) return
        mutex.withLock {
            // A batch's rows carry its notification id from their first update on.
            val unassigned = syncRepository.getAllSyncData().filter { it.notificationId.isEmpty() }
            if (unassigned.isNotEmpty()) {
                // Each unassigned row takes its groupId, or its own id when groupId is empty, so
                // ungrouped rows become batches of one.
                syncRepository.insertSyncData(unassigned.map { it.copy(notificationId = it.groupId.ifEmpty { it.id }) })
            }
            syncRepository.getAllSyncData().groupBy { it.notificationId }.forEach { (id, rows) -> show(id, rows) }
        }
    }

    override suspend fun updateOperationsNotificationsToComplete(notificationId: String, download: Boolean) {
        if (!featureToggleManager.isEnabled(FeatureToggle.NEW_TRANSFERS)) return
        mutex.withLock {
            // Only rows of the requested direction are shown, and nothing happens when none of
            // them match.
            val rows = syncRepository.getSyncDataForNotificationId(notificationId).filter { it.isDownload() == download }
            if (rows.isNotEmpty()) show(notificationId, rows)
        }
    }

    /**
     * This works even with the toggle off. The system notification id is
     * notificationId.hashCode(), as it is in show and clear, so all three must derive it the same
     * way.
     */
    override fun setNotificationIdAsCancelled(notificationId: String) {
        cancelled += notificationId
        notificationManager.cancel(notificationId.hashCode())
    }

    /**
     * An in-progress status still lets the batch's result through later; any other status silences
     * the batch until its rows run again.
     */
    override suspend fun setNotificationIdAsDismissed(notificationId: String, syncDataStatus: SyncDataStatus) {
        mutex.withLock {
            if (syncDataStatus.inProgress()) dismissedInProgress += notificationId else finished += notificationId
        }
    }

    override fun clear() {
        posted.forEach { notificationManager.cancel(it.hashCode()) }
        posted.clear()
        cancelled.clear()
        dismissedInProgress.clear()
        finished.clear()
    }

    private fun show(notificationId: String, rows: List<SyncData>) {
        val running = rows.count { it.status.uploading() }
        // A finished batch whose rows run again (a retry) is followed again, up to its new result.
        if (running > 0) finished -= notificationId
        // This check comes after the retry reset, so a finished batch that runs again resumes, but
        // a cancelled one stays silent.
        if (notificationId in cancelled || notificationId in finished) return
        // rows is never empty here, because groupBy makes no empty groups and the other caller
        // checks first. The first row stands for the batch's locker, folder, owner flag and type.
        val first = rows.first()
        val meta = NotificationMetaData(rows.size, first.lockerId, first.parent, first.isLockerOwner, first.type)
        val download = meta.syncDataType == SyncDataType.DOWNLOAD
        // SyncNotifications' channel id is the group key and what a swipe's delete intent tells the
        // dismiss receiver, which marks that notification id dismissed: the batch's own.
        val channelId = notificationId
        val title = context.getString(if (download) R.string.download_notifications_title else R.string.upload_notifications_title)
        val launchIntent = syncNotifications.createSyncLaunchIntent(context, meta.lockerId, meta.folderPath, meta.isLockerOwner)
        val done = rows.count { it.completed() }
        val failed = rows.count { it.status.anyFailed() }
        // Branch order sets precedence: running beats failed, and failed beats done. For example,
        // 5 rows with 1 running, 2 failed and 2 done post progress with 2 and 5; once the running
        // row finishes, they post a failure with 2 and 5.
        val notification: Notification = when {
            running > 0 -> {
                // Returns without marking the batch finished, so its result is still posted once
                // nothing runs.
                if (notificationId in dismissedInProgress) return
                val message = context.getString(R.string.sync_notification_progress_message, done, meta.fileCount)
                syncNotifications.createInProgressNotification(
                    context, title, channelId, actionIntent(CANCEL_ALL, notificationId, meta.syncDataType), message, launchIntent
                )
            }
            failed > 0 -> syncNotifications.createFailedNotification(
                context, title, context.getString(R.string.sync_notification_failed_message, failed, meta.fileCount),
                channelId, actionIntent(RETRY, notificationId, meta.syncDataType), launchIntent,
                showRetry = false, showDismiss = true
            )
            done > 0 -> syncNotifications.createCompleteNotification(
                context, title, context.getString(R.string.sync_notification_complete_message, done), channelId,
                launchIntent, context.getString(R.string.sync_notification_open_button)
            )
            else -> null
        } ?: return notificationManager.cancel(notificationId.hashCode())
        // Marking a result finished means later updates repost nothing for it. A batch with
        // nothing running, failed or done instead hits the null branch above and has its
        // notification removed.
        if (running == 0) finished += notificationId
        posted += notificationId
        notificationManager.notify(notificationId.hashCode(), notification)
    }

    /** Opens the app at the cancel-all or retry link that MainActivity handles, for this batch. */
    private fun actionIntent(link: String, notificationId: String, type: SyncDataType): PendingIntent? {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
        intent.data = Uri.parse(link)
        if (link == RETRY) {
            intent.putExtra("retryNotificationId", notificationId).putExtra("retryOperationType", type.value)
        } else {
            intent.putExtra("cancelNotificationId", notificationId).putExtra("cancelOperationType", type.value)
        }
        // The request code is the batch's hashCode, so FLAG_UPDATE_CURRENT refreshes that batch's
        // extras. Retry and cancel for one batch differ in their data Uri, so they remain separate
        // PendingIntents.
        return PendingIntent.getActivity(
            context, notificationId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private companion object {
        const val RETRY = "app://securevault.example/retry_sync"
        const val CANCEL_ALL = "app://securevault.example/cancel_all_sync"
    }
}
