package app.group

import app.contentlist2.ItemUI
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.sync.SyncDataStatus
import mvi.StateStatus
import mvi.ViewState

/**
 * The open-group screen: the group's lockers ([items]), what is shown now ([currentItem],
 * [currentItems]) and the way back to the group ([currentNavigation]).
 */
data class GroupViewState(
    val stateStatus: StateStatus = StateStatus.Initial,
    val group: UiGroup = UiGroup(),
    val userEmail: String = "",
    val items: List<ItemUI> = emptyList(),
    val currentItems: List<ItemUI> = emptyList(),
    val currentItem: ContentItem? = null,
    val currentNavigation: MutableList<NavigationData> = mutableListOf(),
    val screenState: ScreenState = ScreenState.Group2,
    val isMultiSelecting: Boolean = false,
    val multiSelectionState: MultiSelectionState? = null,
    val isMoveMode: Boolean = false,
    val isMoving: Boolean = false,
    val moveFileCount: Int = 0,
    val canMoveHere: Boolean = false,
    val viewType: UserListSettings.ViewType = UserListSettings.ViewType.LIST,
    val sortSelector: SortSelector = SortSelector.TITLE,
    val orderSelector: OrderSelector = OrderSelector.ASCENDING,
    val currentSyncStatus: SyncDataStatus? = null,
) : ViewState {

    /** The group's lockers, one locker's top level, or a folder inside it. */
    enum class ScreenState { Group2, Locker2, Folder }

    /** How the last selection changed the selected count. */
    enum class MultiSelectionState { Increase, Decrease, IncreaseAll, DecreaseAll }
}
