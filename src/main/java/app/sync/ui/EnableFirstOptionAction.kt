/*
 * A dialog option callback: sends CancelAllInProgressPending(true) to the view model, then hides
 * the dialog by writing false to the shared visibility state.
 */
package app.sync.ui

import sync.presentation.NewSyncViewModel
import sync.presentation.SyncListAction
import androidx.compose.runtime.MutableState

internal class EnableFirstOptionAction(
    private val viewModel: NewSyncViewModel,
    private val isDialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.process(SyncListAction.CancelAllInProgressPending(true))
        isDialogVisible.value = false
    }
}
