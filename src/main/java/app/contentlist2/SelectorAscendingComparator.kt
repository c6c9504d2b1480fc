package app.contentlist2

import java.util.Comparator

/**
 * Orders by the selector key, smallest first, with null keys before any value.
 */
class SelectorAscendingComparator<T>(val selector: Function1<T, Comparable<*>?>) : Comparator<T> {
    override fun compare(t: T, t2: T): Int {
        return compareValues(
            selector.invoke(t),
            selector.invoke(t2)
        )
    }
}
