/*
 * Turns a receiver tap into a removal. Invoking it dispatches RemoveReceiverEvent for that
 * receiver to the host given at construction, which the screen content passes as onRemove.
 */
package app.share.adduser2

import com.quarolia.domain.model.share.Receiver
import app.lifecycle.flow.ViewModelHost
import app.selremex.ShareAddUserEvent

internal class ReceiverSelectedListener(
    private val actionSink: ViewModelHost<in ShareAddUserEvent>,
) : (Receiver) -> Unit {

    override fun invoke(receiver: Receiver) {
        actionSink.dispatch(ShareAddUserEvent.RemoveReceiverEvent(receiver))
    }
}
