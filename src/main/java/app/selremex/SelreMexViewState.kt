/*
 * Immutable screen state: a status, the selected locker and root folder (both null until set), and
 * an editor-role flag that defaults to false.
 */
package app.selremex

import mvi.StateStatus
import mvi.ViewState
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

data class SelreMexViewState(
    val stateStatus: StateStatus,
    val selectedLocker: LockerItem? = null,
    val rootFolderItem: RootFolderItem? = null,
    val isEditorRoleEnabled: Boolean = false
) : ViewState
