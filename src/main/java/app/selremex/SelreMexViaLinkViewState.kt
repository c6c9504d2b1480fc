/*
 * Holds the link-sharing screen's state for the MVI layer. Both terms links default to empty
 * strings and the terms start unaccepted. Locker, root folder and copy-link data default to null.
 */
package app.selremex

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.ItemCopyLink
import mvi.StateStatus
import mvi.ViewState

data class SelreMexViaLinkViewState(
    val stateStatus: StateStatus,
    val termsOfServiceLink: String = "",
    val privacyPolicyLink: String = "",
    val isTermsAccepted: Boolean = false,
    val selectedLocker: LockerItem? = null,
    val rootFolderItem: RootFolderItem? = null,
    val copyLinkData: ItemCopyLink? = null
) : ViewState
