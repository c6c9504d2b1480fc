/*
 * Turns each received id into a cancel-progress action and passes it to the view model.
 */
package app.sync.ui

import sync.presentation.NewSyncViewModel
import sync.presentation.SyncListAction

class StringEventForwarderB(
    val eventSink: NewSyncViewModel,
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        eventSink.process(SyncListAction.CancelProgress(id))
    }
}
