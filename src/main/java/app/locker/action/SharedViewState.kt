/*
 * Holds the state of a screen: the current user, the lockers, the groups and organization users
 * offered for sharing, and the folder being browsed with its navigation path and items. It also
 * holds a pending move selection, the sort settings, the scroll positions and several boolean
 * switches. Callers replace the whole object through copy(). sortedContentItems is the only
 * derived value, and it is computed from currentItems together with sortSelector, orderSelector
 * and foldersFirst.
 */
package app.locker.action

import mvi.StateStatus
import mvi.ViewState
import operations.BackState
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.ShareOrganizationUser
import com.quarolia.domain.model.share.ShareSettings
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.util.sortByDate
import com.quarolia.domain.util.sortBySize
import com.quarolia.domain.util.sortByTitle

/**
 * Immutable screen state, updated through copy(). currentScrollPosition and selectedLocker are
 * var, so they can also change in place, and both still count toward equals and hashCode.
 */
data class SharedViewState(
    val stateStatus: StateStatus,
    val user: CurrentUser? = null,
    val lockers: MutableList<LockerItem> = arrayListOf(),
    val groups: List<Group> = emptyList(),
    val organizationUsers: List<ShareOrganizationUser> = emptyList(),
    val rootFolderItem: RootFolderItem? = null,
    val failedLockersCount: Int = 0,
    val selectedFolder: ContentItem? = null,
    val navigationPath: List<ContentItem> = emptyList(),
    val isItemsLoaded: Boolean = false,
    val selectedMovingItems: Pair<LockerItem, List<ContentItem>>? = null,
    val sortSelector: SortSelector = SortSelector.TITLE,
    val orderSelector: OrderSelector = OrderSelector.ASCENDING,
    val foldersFirst: Boolean = true,
    var currentScrollPosition: Int = 0,
    val scrollStack: MutableList<Pair<String, Int>> = arrayListOf(),
    val shareSettings: ShareSettings? = null,
    var selectedLocker: LockerItem? = null,
    val currentItems: List<ContentItem> = emptyList(),
    val isSelreMexEnabled: Boolean = false,
    val isShareCopyViaLinkEnabled: Boolean = false,
    val isShareGroupsEnabled: Boolean = false,
    val isLoadingLockers: Boolean = false,
    val shareChecked: Boolean = false,
    val canShare: Boolean = false,
    val isBusinessUser: Boolean = false,
    val backState: BackState? = null,
) : ViewState {
    /**
     * Recomputed on every read and never cached, so each access sorts currentItems again, and
     * changing the selector or order through copy() takes effect on the next read. TITLE, DATE and
     * SIZE hand off to the domain sort helpers, passing foldersFirst and orderSelector. Any other
     * SortSelector value throws IllegalStateException here, so a selector that only applies to
     * other lists must never reach this state.
     */
    val sortedContentItems: List<ContentItem>
        get() = when (this.sortSelector) {
            SortSelector.TITLE -> currentItems.sortByTitle(foldersFirst, orderSelector)
            SortSelector.DATE -> currentItems.sortByDate(foldersFirst, orderSelector)
            SortSelector.SIZE -> currentItems.sortBySize(foldersFirst, orderSelector)
            else -> throw IllegalStateException("$sortSelector is not supported for ContentItem")
        }
}
