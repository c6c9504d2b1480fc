/*
 * Orders sync data by startTime ascending, earliest first, via compareValues.
 */
package selsanix.repository

import com.quarolia.domain.model.sync.SyncData

class SyncStartTimeComparator : Comparator<SyncData> {
    override fun compare(a: SyncData, b: SyncData): Int {
        return compareValues(a.startTime, b.startTime)
    }
}
