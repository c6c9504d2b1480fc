/*
 * Builds the Android notifications for a sync, from a progress builder that callers keep updating
 * to the final in-progress, complete, failed and downloads notifications. The channel id serves as
 * the group key for every notification and as the extra that identifies the notification in
 * dismiss broadcasts. Tapping opens the app's launch activity through createSyncLaunchIntent, with
 * locker details in extras. Swiping away in-progress, complete and failed notifications sends a
 * broadcast from createDismissIntent to NotificationBroadcastReceiver with the channel and a
 * SyncDataStatus. The two builder methods return unbuilt builders, so the caller must finish and
 * call build itself.
 */
package app.sync.notification

import android.app.DownloadManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import com.quarolia.common_utils.error.NotificationBroadcastReceiver
import com.quarolia.domain.model.sync.SyncDataStatus
import l1.NotificationBuilder
import com.quarolia.android.encrypt.cloud.R

/**
 * Holds no state, so each call starts from a new NotificationBuilder and calls do not affect each
 * other.
 */
internal object SyncNotifications {

    /**
     * Returns the builder unbuilt with only the title, group and icon set, so the caller adds text
     * or progress and builds it; lockerName may be null.
     */
    fun createNotificationBuilder(
        context: Context, lockerName: String?, channelId: String,
    ): NotificationBuilder = NotificationBuilder(context, "com.quarolia.android.encrypt.cloud")
        .apply {
            contentTitle = NotificationBuilder.limitCharSequenceLength(lockerName)
            setFlag(Notification.FLAG_ONGOING_EVENT, false)
            groupSummary = true
            notification.icon = R.drawable.ic_launch_foreground
            foregroundServiceBehavior = 1
            groupKey = channelId
        }


    fun createSyncLaunchIntent(
        context: Context, lockerId: String, folderPath: String, lockerOwner: Boolean
    ): PendingIntent? {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // every later step uses a null-safe call, so the method then returns null.
        val notificationIntent =
            context.packageManager.getLaunchIntentForPackage(context.packageName)

        // The data URI is the same on every call, so only the extras tell one locker and folder
        // from another.
        notificationIntent?.data = Uri.parse("app://securevault.example/sync")
        notificationIntent?.putExtra("lockerId", lockerId)
        notificationIntent?.putExtra("folderPath", folderPath)
        notificationIntent?.putExtra("lockerOwner", lockerOwner)
        // The request code follows the extras, so each locker and folder keeps its own pending
        // launch intent rather than a later call replacing them. FLAG_IMMUTABLE keeps receivers
        // from changing them.
        return notificationIntent?.let { intent ->
            PendingIntent.getActivity(
                context, listOf(lockerId, folderPath, lockerOwner).hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }


    // Status notification which doesn't transit into other statuses on its own
    fun createStatusNotification(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        channelId: String,
        intent: PendingIntent?
    ): Notification = NotificationBuilder(context, "com.quarolia.android.encrypt.cloud").apply {
        // Auto-cancel removes the notification once it is tapped; the body and the single action
        // both fire the same intent, which may be null.
        setFlag(Notification.FLAG_AUTO_CANCEL, true)
        groupSummary = true
        contentTitle = NotificationBuilder.limitCharSequenceLength(context.getText(title))
        contentText = NotificationBuilder.limitCharSequenceLength(context.getText(message))
        groupKey = channelId
        groupSummary = true
        contentIntent = intent
        notification.icon = R.drawable.ic_launch_foreground
        addAction(
            R.drawable.ic_launch_foreground,
            context.getString(R.string.permission_got_it_button), intent
        )
    }.build()

    // Initial build that will be configured to show the progress bar updates
    fun createProgressBuilder(
        context: Context, @StringRes title: Int,
        channelId: String,
        cancelIntent: PendingIntent?,
        message: String,
    ): NotificationBuilder = NotificationBuilder(context, "com.quarolia.android.encrypt.cloud")
        .apply {
            // Starts a determinate bar at 0 of 100, and the caller raises progress on the returned
            // builder before each build.
            contentTitle = NotificationBuilder.limitCharSequenceLength(context.getString(title))
            progressMax = 100
            progress = 0
            progressIndeterminate = false
            contentText = NotificationBuilder.limitCharSequenceLength(message)
            setFlag(Notification.FLAG_ONGOING_EVENT, false)
            notification.icon = R.drawable.ic_launch_foreground
            foregroundServiceBehavior = 1
            groupKey = channelId
            // Passes empty locker and folder with owner false, so every progress builder gets the
            // request code listOf("", "", false).hashCode() and shares one launch PendingIntent.
            contentIntent = createSyncLaunchIntent(context, "", "", false)

            addAction(
                R.drawable.ic_stop_filled,
                context.getString(R.string.sync_stop_button), cancelIntent
            )
        }


    /**
     * Unlike createProgressBuilder, this takes the title as a plain string, shows an indeterminate
     * bar and returns a finished Notification.
     */
    fun createInProgressNotification(
        context: Context,
        title: String,
        channelId: String,
        cancelIntent: PendingIntent?,
        message: String,
        launchIntent: PendingIntent?,
        isCancellable: Boolean = true,
    ): Notification {
        return NotificationBuilder(context, "com.quarolia.android.encrypt.cloud").apply {
            contentTitle = NotificationBuilder.limitCharSequenceLength(title)
            progressMax = 100
            progress = 0
            progressIndeterminate = true
            contentText = NotificationBuilder.limitCharSequenceLength(message)
            setFlag(Notification.FLAG_ONGOING_EVENT, false)
            notification.icon = R.drawable.ic_launch_foreground
            foregroundServiceBehavior = 1
            groupKey = channelId
            contentIntent = launchIntent
            // Swiping this away broadcasts IN_PROGRESS for the channel. The complete and failed
            // builders create a dismiss intent with the same request code, so building one of them
            // updates the status extra in the same PendingIntent.
            notification.deleteIntent = createDismissIntent(context, channelId, SyncDataStatus.IN_PROGRESS)
            addAction(
                R.drawable.ic_stop_filled,
                context.getString(R.string.sync_stop_button), cancelIntent
            )

            // With isCancellable false the notification keeps only the stop action; with true a
            // second action opens launchIntent.
            if (isCancellable) {
                addAction(
                    R.drawable.ic_launch_foreground,
                    context.getString(R.string.permission_got_it_button), launchIntent
                )

            }

        }.build()
    }

    // Build status notification that means that whole transfer is complete
    fun createCompleteNotification(
        context: Context,
        title: String,
        message: String,
        channelId: String,
        lockerIntent: PendingIntent?,
        widgetLabel: String?
    ): Notification = NotificationBuilder(context, "com.quarolia.android.encrypt.cloud").apply {
        // Tapping opens lockerIntent and then dismisses the notification, and swiping it away
        // reports COMPLETE for the channel.
        setFlag(Notification.FLAG_AUTO_CANCEL, true)
        groupSummary = true
        contentTitle = NotificationBuilder.limitCharSequenceLength(title)
        contentText = NotificationBuilder.limitCharSequenceLength(message)
        groupKey = channelId
        groupSummary = true
        contentIntent = lockerIntent
        notification.deleteIntent = createDismissIntent(context, channelId, SyncDataStatus.COMPLETE)
        notification.icon = R.drawable.ic_launch_foreground

        // The label is widgetLabel as given, so a null label reaches addAction unchanged.
        addAction(
            R.drawable.ic_launch_foreground,
            widgetLabel, lockerIntent
        )
    }.build()

    // Build notification that signals about not fully completed transfer
    fun createFailedNotification(
        context: Context,
        title: String,
        message: String,
        channelId: String,
        retryIntent: PendingIntent?,
        lockerIntent: PendingIntent?,
        showRetry: Boolean,
        showDismiss: Boolean
    ): Notification = NotificationBuilder(context, "com.quarolia.android.encrypt.cloud").apply {
        // Both the body tap and every optional button below open lockerIntent; only the first
        // action uses retryIntent.
        setFlag(Notification.FLAG_AUTO_CANCEL, true)
        groupSummary = true
        contentTitle = NotificationBuilder.limitCharSequenceLength(title)
        contentText = NotificationBuilder.limitCharSequenceLength(message)
        groupKey = channelId
        groupSummary = true
        contentIntent = lockerIntent
        notification.icon = R.drawable.ic_launch_foreground
        // Failed notifications report FAILED on dismissal through the same dismiss broadcast.
        notification.deleteIntent = createDismissIntent(context, channelId, SyncDataStatus.FAILED)
        // Added on every call, whatever the flags, so the notification has one to three actions.
        addAction(
            R.drawable.ic_cancel, context.getString(R.string.sync_retry_button),
            retryIntent
        )
        // Each flag adds a separate button, so with both true two more buttons open lockerIntent.
        if (showRetry) {
            addAction(
                R.drawable.ic_launch_foreground,
                context.getString(R.string.permission_do_not_allow_button), lockerIntent
            )
        }
        if (showDismiss) {
            addAction(
                R.drawable.ic_launch_foreground,
                context.getString(R.string.permission_got_it_button), lockerIntent
            )
        }
    }.build()


    /**
     * A failed notification whose tap opens the system downloads list. Its request code is fixed
     * at 1, so every downloads notification shares that one PendingIntent. It sets showRetry true
     * and showDismiss false, so it has two actions: the retry action and one more that opens the
     * downloads list.
     */
    fun createDownloadsNotification(
        context: Context,
        retryIntent: PendingIntent?,
        channelId: String,
        message: String
    ) =
        createFailedNotification(
            context,
            context.getString(R.string.onboarding_whatsnew_title2),
            message,
            channelId,
            retryIntent,
            PendingIntent.getActivity(
                context, 1, Intent(DownloadManager.ACTION_VIEW_DOWNLOADS),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ),
            showRetry = true,
            showDismiss = false
        )

    /**
     * The receiver reads back the channel id as the notification to dismiss and status.value as
     * the state it had when dismissed.
     */
    fun createDismissIntent(
        context: Context,
        channelId: String,
        status: SyncDataStatus
    ): PendingIntent {
        val intent = Intent(context, NotificationBroadcastReceiver::class.java).apply {
            action = "com.quarolia.android.encrypt.cloud.DISMISS_NOTIFICATION"
            data = Uri.parse("app://app.example/dismiss_sync")
            putExtra("dismissNotificationId", channelId)
            putExtra("dismissStatus", status.value)

        }
        // Intents that differ only in extras share one PendingIntent per request code, so each
        // channel has its own code: FLAG_UPDATE_CURRENT then sets only that channel's status.
        return PendingIntent.getBroadcast(
            context, channelId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }


}
