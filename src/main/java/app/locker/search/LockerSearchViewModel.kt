/*
 * Keeps locker search state in observable flows: the last search action, the chosen sort and order
 * selectors, and a visibility flag, alongside callback slots. Each setter replaces its flow's
 * value so collectors see the change; every flow starts null except visibility, which starts true.
 */
package app.locker.search

import kotlinx.coroutines.flow.MutableStateFlow
import navigation.Router
import mvi.ViewState
import app.home.actions.SearchTrashSetupLambda
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector

class LockerSearchViewModel : BaseViewModel<ViewState, SearchAction>() {
    lateinit var router: Router
    lateinit var navigator: SearchTrashSetupLambda

    val queryState = MutableStateFlow<SearchAction?>(null)
    /**
     * query is the same flow instance as queryState, so a write through either one is seen through
     * both.
     */
    val query = queryState

    /** Set by a screen that shows the search; null while none does. */
    var inspect: (() -> Unit)? = null
    var inSearchViewMode: ((Boolean) -> Unit)? = null

    val sortSelectorState = MutableStateFlow<SortSelector?>(null)

    val orderSelectorState = MutableStateFlow<OrderSelector?>(null)

    val isVisible = MutableStateFlow(true)

    var emptyStringProvider: () -> String = { "" }

    fun setOrderSelector(orderSelector: OrderSelector) {
        orderSelectorState.value = orderSelector
    }

    fun setSortSelector(sortSelector: SortSelector) {
        sortSelectorState.value = sortSelector
    }
}
