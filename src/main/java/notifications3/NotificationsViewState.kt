package notifications3

import mvi.StateStatus
import mvi.ViewState
import com.quarolia.domain.model.Notification

/**
 * Screen state: a status plus the notifications to show, empty by default.
 */
data class NotificationsViewState(
    val stateStatus: StateStatus,
    val notifications: List<Notification> = emptyList()
) : ViewState
