/*
 * Inputs the notifications screen sends to NotificationsViewModel.process, each handled by its own
 * branch there.
 */
package notifications3

sealed class NotificationsViewEvent {
    object ObserveNotifications : NotificationsViewEvent()
    object UpgradeMenuClick : NotificationsViewEvent()
    /**
     * Passed whole to the share handler, but only when its action is a ShareNotificationActions.
     */
    data class HandleNotificationItem(
        val notificationId: String,
        val targetId: String,
        val identityKeyId: String,
        val targetGroup: String,
        val action: NotificationAction
    ) : NotificationsViewEvent()

    object ReadAllNotifications : NotificationsViewEvent()
    data class RemoveNotification(val notificationId: String) : NotificationsViewEvent()
}
