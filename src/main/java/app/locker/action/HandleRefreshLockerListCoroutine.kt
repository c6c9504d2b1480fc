/*
 * Refreshes each locker in a list. One completion map is shared by every per-locker fetch handler,
 * so follow-up work starts only after the last locker arrives.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.LockerItem

internal suspend fun handleRefreshLockerListCoroutine(
    viewModel: OperationsSharedViewModel,
    lockers: ArrayList<LockerItem>
) {
    viewModel.performanceMonitor.start("Refreshing custom lockers list")
    // Every id starts as false, and a LockerFetchHandler flips it to true when that locker has
    // been fetched.
    val lockerState = mutableMapOf<String, Boolean>().apply {
        lockers.forEach { put(it.id, false) }
    }
    var fetchedLockerId = ""
    for (watchedLocker in lockers) {
        viewModel.pendingSelectionIds.remove(watchedLocker.id)
        val fetchHandler = LockerFetchHandler(viewModel, lockerState, fetchedLockerId)
        viewModel.lockerStateHandler.softDeleteItem(
            fetchHandler,
            viewModel.currentState(),
            watchedLocker
        )
    }
}
