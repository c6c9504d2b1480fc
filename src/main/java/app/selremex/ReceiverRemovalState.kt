/*
 * Receiver removal status, where RemovedReceiver carries the Receiver that was taken off.
 */
package app.selremex

import mvi.StateStatus
import com.quarolia.domain.model.share.Receiver

sealed class ReceiverRemovalState : StateStatus {
    object Initial : ReceiverRemovalState()
    object Done : ReceiverRemovalState()

    data class RemovedReceiver(val removed: Receiver) : ReceiverRemovalState()
}
