/*
 * Callback for a single-locker refresh. It replaces the fetched locker in the current state's
 * list, and only when no locker is selected does it set the status to Idle and ask the list view
 * to redraw.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.LockerItem
import mvi.StateStatus

internal class NotSelectedLockerFetchHandler(
    private val viewModel: OperationsSharedViewModel
) : (LockerItem) -> Unit {
    override fun invoke(fetchedLocker: LockerItem) {
        // indexOfFirst returns -1 when the locker is no longer listed; the write is skipped then.
        val lockerIndex = viewModel.currentState().lockers.indexOfFirst { it.id == fetchedLocker.id }
        if (lockerIndex >= 0) viewModel.currentState().lockers[lockerIndex] = fetchedLocker

        // There is no completion map here, and isLoadingLockers is left as it is; with a locker
        // selected, nothing further happens.
        if (viewModel.currentState().selectedLocker == null) {
            viewModel.setState(
                viewModel.currentState().copy(stateStatus = StateStatus.Idle)
            )
            viewModel.sendEvent(LockersEvent.RefreshLockersListView)
        }
    }
}
