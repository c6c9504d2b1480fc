package app.contentlist2

import java.util.Comparator

/**
 * Swaps the arguments to compareValues, so the largest keys come first and null keys come last.
 */
class SelectorDescendingComparator<T>(val selector: Function1<T, Comparable<*>?>) : Comparator<T> {
    override fun compare(t: T, t2: T): Int {
        return compareValues(
            selector.invoke(t2),
            selector.invoke(t)
        )
    }
}
