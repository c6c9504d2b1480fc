/*
 * Maps a share notification action to one of three callbacks. RemoveAction and
 * RemoveMultipleAction both run removeAction, and an action matching none of the four checks runs
 * nothing.
 */
package app.notification.ui

import app.share.notifications.ShareNotificationActions

class NotificationActionDispatcher {
    companion object {
        fun dispatch(
            wrapped: ShareNotificationActions,
            acceptAction: () -> Unit,
            declineAction: () -> Unit,
            removeAction: () -> Unit
        ) {
            when {
                wrapped is ShareNotificationActions.AcceptAction -> acceptAction()
                wrapped is ShareNotificationActions.RemoveAction -> removeAction()
                wrapped is ShareNotificationActions.RemoveMultipleAction -> removeAction()
                wrapped is ShareNotificationActions.DeclineAction -> declineAction()
            }
        }
    }
}
