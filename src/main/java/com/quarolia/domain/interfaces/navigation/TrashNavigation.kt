/*
 * Lists the routes out of the trash screen. They are search, info and action sheets for one
 * TrashItem, and a summary sheet showing the total size and last-modified text. A back route
 * closes the trash.
 */
package com.quarolia.domain.interfaces.navigation

import com.quarolia.domain.model.locker.contentitem.TrashItem

interface TrashNavigation {
    fun navigateToSearch()
    fun navigateToTrashItemInfo(item: TrashItem)
    fun navigateTrashItemActionSheet(item: TrashItem)
    fun navigateTrashSummaryActionSheet(totalSize: Long, lastModified: String)
    fun navigateBack()
}
