/*
 * Forwards a boolean as a retry-all-errors action to the view model, then after a delay resets the
 * matching lazy list to its first item.
 */
package app.sync.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sync.presentation.NewSyncViewModel
import sync.presentation.SyncListAction

class BooleanClickHandler(
    val eventSink: NewSyncViewModel,
    val scope: CoroutineScope,
    val onTrue: LazyListState,
    val onFalse: LazyListState,
) : Function1<Boolean, Unit> {
    override fun invoke(booleanValue: Boolean) {
        eventSink.process(SyncListAction.RetryAllErrors(booleanValue))
        // Launched in the given scope, so invoke returns without waiting for the delay or the
        // scroll.
        scope.launch {
            // Wait briefly before moving the matching list back to the top
            delay(500L)
            if (booleanValue) {
                onTrue.scrollToItem(0, 0)
            } else {
                onFalse.scrollToItem(0, 0)
            }
        }
    }
}
