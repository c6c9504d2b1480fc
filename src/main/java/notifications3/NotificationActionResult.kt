package notifications3

import mvi.ViewEffect

/**
 * One-shot effects carrying the action and notification id, so the view can report the outcome.
 */
sealed class NotificationActionResult : ViewEffect {
    data class NotificationHandleSuccess(val action: NotificationAction, val notificationId: String) : NotificationActionResult()
    data class NotificationHandleError(val action: NotificationAction, val notificationId: String) : NotificationActionResult()
}
