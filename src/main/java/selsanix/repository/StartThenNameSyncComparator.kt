/*
 * Comparator that defers to a supplied primary comparator and looks at names only when it reports
 * a tie.
 */
package selsanix.repository

import com.quarolia.domain.model.sync.SyncData

class StartThenNameSyncComparator(
    private val primaryComparator: Comparator<SyncData>
) : Comparator<SyncData> {

    override fun compare(a: SyncData, b: SyncData): Int {
        val timeComparison = primaryComparator.compare(a, b)
        // Ties are broken by name in descending order.
        return when {
            // Swapped arguments reverse the order: names "a" and "b" give a positive result, so
            // "b" sorts first.
            timeComparison == 0 -> compareValues(b.name, a.name)
            else -> timeComparison
        }
    }
}
