package app.locker.action

import com.quarolia.domain.model.locker.contentitem.ContentItem

/**
 * An action class to launch a coroutine for moving items.
 *
 * This class encapsulates the logic for moving a list of [ContentItem]s.
 * It uses a [OperationsSharedViewModel] to interact with data and manage UI state.
 *
 * @param viewModel The [OperationsSharedViewModel] instance used to launch the coroutine
 * @param items The list of [ContentItem]s to be moved
 * @param key The key passed along with the items to the move sync progress use case
 */
class MoveItemsLaunchAction(
    private val viewModel: OperationsSharedViewModel,
    private val items: List<ContentItem>,
    private val key: String
) : Function0<Unit> {

    /**
     * Executes the move items operation.
     */
    override fun invoke() {
        viewModel.run {
            launchCoroutine {
                // Runs asynchronously; the state update and refresh below do not wait for the move
                // to finish.
                moveFolderSyncProgressUseCase(items, key)
            }

            // Clearing the saved scroll position keeps the refreshed listing from jumping back to
            // where it was before the move; the moved items no longer wait to be moved.
            setState(state.copy(currentScrollPosition = 0, selectedMovingItems = null))
            refreshLockerContent(false)
        }
    }
}
