/*
 * Wraps the Boolean in SyncListAction.SetAutoSync and passes it to the view model's process.
 */
package app.sync.ui

import sync.presentation.NewSyncViewModel
import sync.presentation.SyncListAction

internal class SetAutoSyncAction(private val viewModel: NewSyncViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.process(SyncListAction.SetAutoSync(enabled))
    }
}
