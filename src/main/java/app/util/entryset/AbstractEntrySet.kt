package app.util.entryset

/**
 * A general-purpose implementation of a set for a map entry.
 *
 * @param <E> the entry type
 * @param <K> the key type of this entry set
 * @param <V> the value type of this entry set
 */
internal abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    /**
     * Final so subclasses change removal only through removeEntry, keeping remove and removeEntry
     * consistent.
     */
    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    final override operator fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    abstract fun containsEntry(entry: Map.Entry<K, V>): Boolean

    /**
     * The unchecked cast accepts any entry type, leaving the type match to the base set's own
     * comparison.
     */
    open fun removeEntry(entry: Map.Entry<*, *>): Boolean {
        @Suppress("UNCHECKED_CAST")
        return super.remove(entry as E)
    }
}
