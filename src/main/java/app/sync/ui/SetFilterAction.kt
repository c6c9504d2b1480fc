/*
 * Wraps the text in SyncListAction.SetFilter and hands it to the view model unchanged.
 */
package app.sync.ui

import sync.presentation.NewSyncViewModel
import sync.presentation.SyncListAction

internal class SetFilterAction(private val viewModel: NewSyncViewModel) : (String) -> Unit {
    override fun invoke(filterText: String) {
        viewModel.process(SyncListAction.SetFilter(filterText))
    }
}
