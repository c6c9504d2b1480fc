package app.locker.action

/**
 * Thin suspend wrapper so the refresh runs as a coroutine action.
 */
internal suspend fun handleRefreshCoroutine(viewModel: OperationsSharedViewModel) {
    viewModel.refreshAll()
}
