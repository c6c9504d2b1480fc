/*
 * Sorts content item lists by date, size or title, ranking sync state first. Each public sort
 * picks an ascending or descending comparator (descending by default) and passes it to
 * sortContentItems, which puts a rank comparator ahead of it and returns a new sorted list.
 */
package com.quarolia.domain.util

import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.sync.SyncDataStatus

fun List<ContentItem>.sortByDate(foldersFirst: Boolean, orderSelector: OrderSelector = OrderSelector.DESCENDING) =
    sortContentItems(foldersFirst) {
        when (orderSelector) {
            // parseDate yields 0 for an empty modtime, so such items land last in descending
            // order.
            OrderSelector.DESCENDING -> compareByDescending { parseDate(it.modtime) }
            OrderSelector.ASCENDING -> compareBy { parseDate(it.modtime) }
        }
    }

fun List<ContentItem>.sortBySize(foldersFirst: Boolean, orderSelector: OrderSelector = OrderSelector.DESCENDING) =
    sortContentItems(foldersFirst) {
        when (orderSelector) {
            OrderSelector.DESCENDING -> compareByDescending { it.size }
            OrderSelector.ASCENDING -> compareBy { it.size }
        }
    }

fun List<ContentItem>.sortByTitle(foldersFirst: Boolean, orderSelector: OrderSelector = OrderSelector.DESCENDING) =
    sortContentItems(foldersFirst) {
        when (orderSelector) {
            OrderSelector.DESCENDING -> compareByDescending { it.title }
            OrderSelector.ASCENDING -> compareBy { it.title }
        }
    }

private fun List<ContentItem>.sortContentItems(
    foldersFirst: Boolean,
    secondaryComparator: () -> Comparator<ContentItem>,
): List<ContentItem> {
    // Lower rank sorts first: in-progress files 0, pending 1, errored 2, non-file items 3 if
    // foldersFirst, all else 4; with foldersFirst false a folder and a synced file both rank 4.
    val primaryComparator = compareBy<ContentItem> {
        when (it) {
            is FileItem -> when {
                it.status == SyncDataStatus.IN_PROGRESS -> 0
                it.status == SyncDataStatus.PENDING -> 1
                it.error != null -> 2
                else -> 4
            }

            else -> if (foldersFirst) 3 else 4
        }
    }

    val finalComparator = primaryComparator.then(secondaryComparator())

    return this.sortedWith(finalComparator)
}
