/*
 * Changes a receiver's role on the selected locker, refreshes the locker and reports success. Any
 * exception reports failure, sends an error event and sets the status back to Idle.
 */
package share.viewmodel.coroutines

import app.selremex.ReceiverStatus
import app.selremex.RoleEvent
import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.user.RoleType

class ChangeReceiverRoleCoroutine(private val viewModel: SelreMexViaEmailViewModel, private val receiver: SharedReceiver, private val roleType: RoleType) {

    suspend fun invoke() {
        try {
            // With no selected locker nothing is called, and neither the finished event nor the
            // error event is sent.
            viewModel.state.selectedLocker?.let {
                viewModel.changeReceiverRoleUseCase(it, receiver, roleType)
                viewModel.refreshLocker {
                    viewModel.sendEvent(RoleEvent.ChangeRoleFinished)
                }
                viewModel.onSelreMexPermissionChangeSuccessUseCase()
            }
        } catch (e: Exception) {
            // Any exception from the role change, the refresh or the success use case ends up
            // here.
            viewModel.onSelreMexPermissionChangeFailUseCase()
            viewModel.sendEvent(RoleEvent.ErrorChangeRole)
            viewModel.setState(viewModel.state.copy(stateStatus = ReceiverStatus.Idle))
        }
    }

}
