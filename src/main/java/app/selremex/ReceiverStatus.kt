package app.selremex

import com.quarolia.domain.model.locker.SharedReceiver
import mvi.StateStatus

/** The access list's statuses: idle (the shared one) or one receiver waiting on its role change. */
object ReceiverStatus {
    val Idle = StateStatus.Idle

    data class ReceiverLoading(val receiver: SharedReceiver) : StateStatus
}
