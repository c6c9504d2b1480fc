/*
 * Dispatches a SortingTypeClicked event carrying the given selector.
 */
package groups.ui

import app.lifecycle.flow.ViewModelHost
import app.group.SortingEvent
import com.quarolia.domain.model.SortSelector

class SortSelectorHandler(private val continuation: ViewModelHost<SortingEvent>) : (SortSelector) -> Unit {
  override fun invoke(p1: SortSelector) {
    // The selector is passed through unchanged.
    continuation.dispatch(SortingEvent.SortingTypeClicked(p1))
  }
}
