/*
 * Deletes the item's group share for the receiver's groupId, then removes that receiver from the
 * selected locker's sharedEmails in state and refreshes the locker. If the delete throws, the
 * exception propagates and state stays unchanged.
 */
package share.viewmodel.coroutines

import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.locker.contentitem.LockerItem

class DeleteGroupShareCoroutine(private val viewModel: SelreMexViaEmailViewModel, private val receiver: SharedReceiver, private val item: LockerItem) {

    suspend fun invoke() {
        viewModel.deleteGroupShareUseCase(listOf(receiver.groupId), item)
        viewModel.setState(viewModel.state.copy(selectedLocker = viewModel.state.selectedLocker?.copy(sharedEmails = viewModel.state.selectedLocker!!.sharedEmails.minus(receiver))))
        viewModel.refreshLocker {}
    }

}
