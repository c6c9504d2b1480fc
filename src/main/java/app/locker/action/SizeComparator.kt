package app.locker.action

import com.quarolia.domain.model.locker.TreeObject

/**
 * Orders TreeObject instances by ascending size; compareValues ranks null lowest.
 */
class SizeComparator<T> : Comparator<TreeObject> {
    override fun compare(o: TreeObject, o1: TreeObject): Int {
        return compareValues(o.size, o1.size)
    }
}
