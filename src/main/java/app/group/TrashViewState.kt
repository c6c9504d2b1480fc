/*
 * Trash screen state; the status must always be given, and the item list defaults to empty.
 */
package app.group

import com.quarolia.domain.model.locker.contentitem.TrashItem
import mvi.StateStatus
import mvi.ViewState

data class TrashViewState(
    val stateStatus: StateStatus,
    val softDeletedList: List<TrashItem> = listOf()
) : ViewState
