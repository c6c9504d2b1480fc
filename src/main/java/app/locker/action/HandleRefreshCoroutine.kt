/*
 * Refreshes locker data through the shared view model. The plain suspend function delegates to
 * refreshAll. The callable class either reloads the selected locker or clears pending selections
 * and syncs the whole list using the share settings.
 */
package app.locker.action

import kotlinx.coroutines.CoroutineScope

internal suspend fun handleRefreshCoroutine(viewModel: OperationsSharedViewModel) {
    viewModel.refreshAll()
}

internal class HandleRefreshCoroutine(
    private val resetSelection: Boolean,
    private val viewModel: OperationsSharedViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(collector: CoroutineScope) {
        // Without a reset, only the selected locker's id is dropped from pendingSelectionIds
        // before reloading, and other pending ids stay.
        if (!resetSelection) {
            viewModel.state.selectedLocker?.treeItem?.itemId?.let { lockerId ->
                viewModel.pendingSelectionIds.remove(lockerId)
            }
            viewModel.lockerStateHandler.loadLocker(viewModel.state, ClearStateLambda(viewModel = viewModel))
        } else {
            viewModel.pendingSelectionIds.clear()
            val settings = viewModel.getShareSettingsUseCase()
            viewModel.lockerStateHandler.syncLocker(ApplyShareSettingsLambda(viewModel = viewModel, settings, collector), { viewModel.state }, false)
            // Version checks are started only after the sync call has been made, and only when the
            // migration use case allows them.
            if (viewModel.migrationCheckUseCase.canCheck()) {
                viewModel.checkLockerVersions()
            }
        }
    }
}
