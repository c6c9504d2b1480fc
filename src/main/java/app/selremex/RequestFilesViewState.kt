/*
 * Screen state holding a status, a locker item and its copy link. A default instance is Idle, with
 * both of the others null.
 */
package app.selremex

import mvi.StateStatus
import mvi.ViewState
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.share.ItemCopyLink

data class RequestFilesViewState(
    val stateStatus: StateStatus = StateStatus.Idle,
    val locker: LockerItem? = null,
    val data: ItemCopyLink? = null
) : ViewState
