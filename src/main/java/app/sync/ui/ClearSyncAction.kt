/*
 * A no-argument callback that sends SyncListAction.Dismiss to the view model on every call.
 */
package app.sync.ui

import sync.presentation.NewSyncViewModel
import sync.presentation.SyncListAction

internal class ClearSyncAction(private val viewModel: NewSyncViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.process(SyncListAction.Dismiss)
    }
}
