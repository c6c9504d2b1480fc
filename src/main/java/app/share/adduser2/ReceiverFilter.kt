/*
 * Forwards a chosen receiver to onSelected unless the view state captured at construction is Idle,
 * in which case the choice is dropped.
 */
package app.share.adduser2

import app.selremex.ShareAddUserViewState
import mvi.StateStatus
import com.quarolia.domain.model.share.Receiver

class ReceiverFilter(
    private val state: ShareAddUserViewState,
    private val onSelected: (Receiver) -> Unit
) : (Receiver) -> Unit {
    override fun invoke(receiver: Receiver) {
        if (state.stateStatus != StateStatus.Idle) {
            onSelected.invoke(receiver)
        }
    }

}
