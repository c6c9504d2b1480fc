/*
 * Holds the email-sharing screen's state for the MVI layer. Only stateStatus must be given; the
 * other fields default to null or false.
 */
package app.selremex

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import mvi.StateStatus
import mvi.ViewState

data class SelreMexViaEmailViewState(
    val stateStatus: StateStatus,
    val selectedLocker: LockerItem? = null,
    val isUserB2B: Boolean = false,
    val rootFolderItem: RootFolderItem? = null,
    var isEditorRoleEnabled: Boolean = false
) : ViewState
