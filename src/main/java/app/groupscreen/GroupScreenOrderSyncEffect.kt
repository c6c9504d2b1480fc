/*
 * Suspending step that copies the view state's orderSelector into the held MutableState.
 */
package app.groupscreen

import androidx.compose.runtime.MutableState
import app.group.GroupViewState
import com.quarolia.domain.model.OrderSelector

private suspend fun GroupScreenOrderSyncEffect(
    orderState: MutableState<OrderSelector>,
    state: GroupViewState,
) {
    orderState.value = state.orderSelector
}
