/*
 * Wraps another comparator and breaks its ties by item name in descending order, because the
 * arguments to compareValues are swapped.
 */
package sync.presentation

import kotlin.comparisons.compareValues

class SecondarySortComparator(private val comparator: Comparator<UiSyncData>) :
    Comparator<UiSyncData> {
    override fun compare(p0: UiSyncData, p1: UiSyncData): Int {
        val comparison = comparator.compare(p0, p1)
        return if (comparison == 0) compareValues(p1.itemName, p0.itemName) else comparison
    }
}
