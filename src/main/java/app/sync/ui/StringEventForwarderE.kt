/*
 * Adapts a string callback into a retry action that carries that id to the view model.
 */
package app.sync.ui

import sync.presentation.NewSyncViewModel
import sync.presentation.SyncListAction

class StringEventForwarderE(
    val eventSink: NewSyncViewModel,
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        eventSink.process(SyncListAction.Retry(id))
    }
}
