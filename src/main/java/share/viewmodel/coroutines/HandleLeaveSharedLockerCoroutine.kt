/*
 * Leaves a shared locker's group, then either resets share progress or refreshes the locker.
 */
package share.viewmodel.coroutines

class HandleLeaveSharedLockerCoroutine(private val viewModel: SelreMexViaEmailViewModel, private val lockerId: String, private val groupId: String, private val groupKey: String,) {

    suspend fun invoke() {
        // The leave event is sent first, so it goes out even if leaving throws.
        viewModel.sendManageLeaveLockerEventUseCase(lockerId)
        viewModel.leaveShareUseCase(groupId, groupKey)
        // This is also true when no locker is selected.
        if (viewModel.state.selectedLocker?.groupKey == null) {
            viewModel.resetShareProgress()
        } else {
            viewModel.refreshLocker(onRefreshDone = {})
        }
    }

}
