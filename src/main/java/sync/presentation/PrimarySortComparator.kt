/*
 * Orders sync items by ascending start time, for use as the primary sort key.
 */
package sync.presentation

import kotlin.comparisons.compareValues

class PrimarySortComparator : Comparator<UiSyncData> {
    override fun compare(p0: UiSyncData, p1: UiSyncData): Int {
        return compareValues(p0.startTime, p1.startTime)
    }
}
