/*
 * Dispatches an OrderChanged event carrying the opposite of the given order.
 */
package groups.ui

import app.lifecycle.flow.ViewModelHost
import app.group.SortingEvent
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.opposite

class OrderSelectorHandler(private val continuation: ViewModelHost<SortingEvent>) : (OrderSelector) -> Unit {
  override fun invoke(p1: OrderSelector) {
    // The event carries the opposite of p1, not p1 itself.
    continuation.dispatch(SortingEvent.OrderChanged(p1.opposite))
  }
}
