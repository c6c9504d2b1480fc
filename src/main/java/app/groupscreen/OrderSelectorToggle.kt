/*
 * Callback that flips the received OrderSelector through opposite. It stores the flipped value in
 * orderState and reports that same value to onOrderChanged.
 */
package app.groupscreen

import androidx.compose.runtime.MutableState
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.opposite

private class OrderSelectorToggle(
    private val orderState: MutableState<OrderSelector>,
    private val onOrderChanged: (OrderSelector) -> Unit,
) : (OrderSelector) -> Unit {
    override fun invoke(selector: OrderSelector) {
        orderState.value = selector.opposite
        onOrderChanged(selector.opposite)
    }
}
