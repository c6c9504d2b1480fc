/*
 * Adapts a boolean callback into an unfinished-expand action sent to the view model, passing the
 * boolean through unchanged.
 */
package app.sync.ui

import sync.presentation.NewSyncViewModel
import sync.presentation.SyncListAction

class BooleanEventForwarderC(
    val eventSink: NewSyncViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(isDownload: Boolean) {
        eventSink.process(SyncListAction.UnfinishedExpand(isDownload))
    }
}
