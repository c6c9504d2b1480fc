/*
 * Deletes the item's share for the receiver's email, then removes that receiver from the selected
 * locker's sharedEmails in state and refreshes the locker. State changes only after the delete
 * returns, and exceptions propagate.
 */
package share.viewmodel.coroutines

import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.locker.contentitem.LockerItem

class DeleteShareCoroutine(private val viewModel: SelreMexViaEmailViewModel, private val receiver: SharedReceiver, private val item: LockerItem) {

    suspend fun invoke() {
        viewModel.deleteShareUseCase(listOf(receiver.email), item)
        viewModel.setState(viewModel.state.copy(selectedLocker = viewModel.state.selectedLocker?.copy(sharedEmails = viewModel.state.selectedLocker!!.sharedEmails.minus(receiver))))
        viewModel.refreshLocker {}
    }

}
