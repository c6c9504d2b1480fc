/*
 * Defines the closed set of actions a share notification can carry. Handlers branch on these
 * subtypes with type checks, and most subtypes are singletons with fixed string forms.
 */
package app.share.notifications

import notifications3.NotificationAction

/**
 * Because the class is sealed, every subtype is listed here, so a new action must also be handled
 * wherever callers branch on the type.
 */
sealed class ShareNotificationActions : NotificationAction {
    data object AcceptAction : ShareNotificationActions() {
        override fun toString(): String = "Accept"
    }

    data object DeclineAction : ShareNotificationActions() {
        override fun toString(): String = "Decline"
    }

    data object DismissAction : ShareNotificationActions() {
        override fun toString(): String = "Dismiss"
    }

    data object DismissRequestFilesAction : ShareNotificationActions() {
        override fun toString(): String = "DismissRequestFiles"
    }

    /**
     * A plain class, not a data object. Its toString has no override, and two instances with the
     * same lockerId are not equal, so match it by type rather than by value.
     */
    class GoToLockerAction(val lockerId: String) : ShareNotificationActions()

    data object RemoveAction : ShareNotificationActions() {
        override fun toString(): String = "Remove"
    }

    data object RemoveMultipleAction : ShareNotificationActions() {
        override fun toString(): String = "RemoveMultiple"
    }
}
