/*
 * Adds a Loaded status, set once notifications have been received.
 */
package notifications3

import mvi.StateStatus

sealed class NotificationsStatus : StateStatus {
    object Loaded : NotificationsStatus()
}
