/*
 * Wraps the Boolean in SyncListAction.SetNotify and passes it to the view model's process.
 */
package app.sync.ui

import sync.presentation.NewSyncViewModel
import sync.presentation.SyncListAction

internal class SetNotifyAction(private val viewModel: NewSyncViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.process(SyncListAction.SetNotify(enabled))
    }
}
