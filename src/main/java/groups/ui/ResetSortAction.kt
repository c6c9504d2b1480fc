/*
 * Dispatches SortingEvent.None to the view-model host.
 */
package groups.ui

import app.lifecycle.flow.ViewModelHost
import app.group.SortingEvent

class ResetSortAction(private val continuation: ViewModelHost<SortingEvent>) : () -> Unit {
  override fun invoke() {
    continuation.dispatch(SortingEvent.None)
  }
}
