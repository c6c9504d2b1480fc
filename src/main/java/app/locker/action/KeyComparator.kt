/*
 * Orders TreeObject instances by ascending encKey; compareValues ranks null lowest.
 */
package app.locker.action

import com.quarolia.domain.model.locker.TreeObject

class KeyComparator<T> : Comparator<TreeObject> {
    override fun compare(o: TreeObject, o1: TreeObject): Int {
        return compareValues(o.encKey, o1.encKey)
    }
}
