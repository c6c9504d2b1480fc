package app.locker.action

import com.quarolia.domain.model.locker.contentitem.LockerItem

/**
 * Handles the success event for the deletion of multiple lockers.
 *
 * It posts a [LockersEvent.LockersDeleteSuccess] event, indicating
 * the number of lockers that were deleted. It also refreshes the locker content.
 *
 * @constructor Creates a [LockersCountStateAction] with a reference to the [OperationsSharedViewModel]
 * and the list of [LockerItem]s that were deleted.
 * @param viewModel The ViewModel handling the locker operations.
 * @param lockers The list of lockers that were successfully deleted.
 */
class LockersCountStateAction(
    private val viewModel: OperationsSharedViewModel,
    private val lockers: List<LockerItem>
) : Function0<Unit> {

    /**
     * Executes the action.
     *
     * This method posts a success event to the ViewModel and triggers a content refresh.
     */
    override fun invoke() = viewModel.run {
        // Counts the list passed in, so it equals the deleted lockers only if the caller passes
        // just those; an empty list reports 0.
        postEvent(LockersEvent.LockersDeleteSuccess(lockers.size))
        // Refreshes with true, like the loading actions, unlike the item-level success actions.
        refreshLockerContent(true)
    }
}
