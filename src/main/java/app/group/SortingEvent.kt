package app.group

import base.viewmodel.Event2
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector

/** What the groups list screen asks of its view model: a fetch, a new order or sort, the sort menu. */
sealed class SortingEvent : Event2 {
    data object None : SortingEvent()
    data class OrderChanged(val order: OrderSelector) : SortingEvent()
    data class SortingTypeChanged(val sortBy: SortSelector) : SortingEvent()
    data class SortingTypeClicked(val sortBy: SortSelector) : SortingEvent()
}
