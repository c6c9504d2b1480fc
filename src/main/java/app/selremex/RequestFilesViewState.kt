package app.selremex

import base.viewmodel.StateStatus
import base.viewmodel.ViewState
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.share.ItemCopyLink

/**
 * Starts Idle with no locker and no link, so consumers must handle both being null.
 */
data class RequestFilesViewState(
    val stateStatus: StateStatus = StateStatus.Idle,
    val locker: LockerItem? = null,
    val data: ItemCopyLink? = null
) : ViewState
