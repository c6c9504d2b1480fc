package notifications3

import base.viewmodel.state.StateStatus

/**
 * Adds Loaded to the shared StateStatus values; set on every emitted notification list.
 */
sealed class NotificationsStatus : StateStatus {
    object Loaded : NotificationsStatus()
}
