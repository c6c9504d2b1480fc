/*
 * After lockers are created, reports success, refreshes content, then resumes pending-path
 * processing.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.LockerItem

class CreateQueuedLockersLambda(
    private val viewModel: OperationsSharedViewModel,
) : (List<LockerItem>) -> Unit {
    override fun invoke(list: List<LockerItem>) {
        // Only the first item is reported; first() throws if the list is empty.
        viewModel.handleEvent(LockersEvent.LockerCreationSuccess(list.first()))
        viewModel.refreshLockerContent(true)
        viewModel.launch {
            viewModel.processPendingPath()
        }
    }
}
