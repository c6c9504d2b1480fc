/*
 * SelreMex events: Initialize carries the selected locker and an optional root folder; Reset
 * carries no data.
 */
package app.selremex

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

sealed class SelreMexEvent {
    data class Initialize(
        val selectedLocker: LockerItem,
        val rootFolderItem: RootFolderItem?
    ) : SelreMexEvent()

    object Reset : SelreMexEvent()
}
