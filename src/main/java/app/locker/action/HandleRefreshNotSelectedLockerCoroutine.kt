/*
 * Refreshes one locker that is not selected. Its tree item id and its own id are both cleared from
 * pending selections before softDeleteItem is called with a NotSelectedLockerFetchHandler.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.LockerItem

internal suspend fun handleRefreshNotSelectedLockerCoroutine(
    viewModel: OperationsSharedViewModel,
    watchedLocker: LockerItem
) {
    viewModel.pendingSelectionIds.remove(watchedLocker.treeItem.itemId)
    viewModel.pendingSelectionIds.remove(watchedLocker.id)

    val fetchHandler = NotSelectedLockerFetchHandler(
        viewModel
    )
    viewModel.lockerStateHandler.softDeleteItem(
        fetchHandler,
        viewModel.currentState(),
        watchedLocker
    )
}
