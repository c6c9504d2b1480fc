package app.group

import androidx.paging.PagingData
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import mvi.StateStatus
import mvi.ViewState

/** The groups list screen: the paged groups with the sort and order they were asked with. */
data class GroupsViewState(
    val stateStatus: StateStatus = StateStatus.Initial,
    val isGroupCreationAllowed: Boolean = false,
    val groups: Flow<PagingData<UiGroup>> = emptyFlow(),
    val sortBy: SortSelector = SortSelector.TITLE,
    val order: OrderSelector = OrderSelector.ASCENDING,
    val isGroupsMvpEnabled: Boolean = false,
    val isLockersUnderMyGroupsEnabled: Boolean = false,
) : ViewState
