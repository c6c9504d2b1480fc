/*
 * Orders TreeObject instances by ascending name, an imported extension property; null ranks
 * lowest.
 */
package app.locker.action

import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.name

class NameComparator<T> : Comparator<TreeObject> {
    override fun compare(o: TreeObject, o1: TreeObject): Int {
        return compareValues(o.name, o1.name)
    }
}
