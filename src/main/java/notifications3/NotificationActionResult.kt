/*
 * Outcomes of handling a notification action, emitted as one-off view effects rather than kept in
 * state.
 */
package notifications3

import mvi.ViewEffect

sealed class NotificationActionResult : ViewEffect {
    data class HandleSuccess(val action: NotificationAction, val notificationId: String) : NotificationActionResult()
    data class HandleError(val action: NotificationAction, val notificationId: String) : NotificationActionResult()
}
