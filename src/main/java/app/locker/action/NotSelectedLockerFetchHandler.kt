package app.locker.action

import com.quarolia.domain.model.locker.contentitem.LockerItem
import mvi.StateStatus

/**
 * Updates one fetched locker and redraws the list only while no locker is open.
 */
internal class NotSelectedLockerFetchHandler(
    private val viewModel: OperationsSharedViewModel
) : (LockerItem) -> Unit {
    override fun invoke(fetchedLocker: LockerItem) {
        // Throws if the locker is missing from the list, since the index would be -1.
        viewModel.currentState().lockers[viewModel.currentState().lockers.indexOfFirst { it.id == fetchedLocker.id }] =
            fetchedLocker

        if (viewModel.currentState().selectedLocker == null) {
            viewModel.setState(
                viewModel.currentState().copy(stateStatus = StateStatus.Idle)
            )
            viewModel.sendEvent(LockersEvent.RefreshLockersListView)
        }
    }
}
