/*
 * Runs when one locker of a list refresh arrives. It writes the locker into the current state's
 * list in place and marks it done in the shared map. Once no entry is false, it either resets the
 * list view or refreshes the selected locker's content.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.LockerItem
import mvi.StateStatus

internal class LockerFetchHandler(
    private val viewModel: OperationsSharedViewModel,
    private val lockerState: MutableMap<String, Boolean>,
    private val fetchedLockerId: String
) : (LockerItem) -> Unit {
    override fun invoke(fetchedLocker: LockerItem) {
        // indexOfFirst returns -1 when the locker is no longer listed; the write is skipped then.
        val lockerIndex = viewModel.currentState().lockers.indexOfFirst { it.id == fetchedLocker.id }
        if (lockerIndex >= 0) viewModel.currentState().lockers[lockerIndex] = fetchedLocker
        // The map is shared across all handlers of one refresh. With lockers A and B, fetching A
        // leaves B false and nothing more happens; fetching B finds no false value and proceeds.
        lockerState[fetchedLocker.id] = true
        // Continue only once every watched locker has been fetched
        if (lockerState.isEmpty() || !lockerState.containsValue(false)) {
            viewModel.performanceMonitor.stop(fetchedLockerId)
            // With no locker selected, the status returns to Idle with isLoadingLockers set, and
            // the list view is asked to redraw.
            if (viewModel.currentState().selectedLocker == null) {
                viewModel.setState(
                    viewModel.currentState().copy(
                        stateStatus = StateStatus.Idle,
                        isLoadingLockers = true
                    )
                )
                viewModel.sendEvent(LockersEvent.RefreshLockersListView)
            } else {
                viewModel.refreshLockerContent(false)
            }
        }
    }
}
