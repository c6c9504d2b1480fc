/*
 * Orders TreeObject instances by ascending modTime; compareValues ranks a null value lowest.
 */
package app.locker.action

import com.quarolia.domain.model.locker.TreeObject

class ModtimeComparator<T> : Comparator<TreeObject> {
    override fun compare(o: TreeObject, o1: TreeObject): Int {
        return compareValues(o.modTime, o1.modTime)
    }
}
