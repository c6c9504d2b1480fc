package app.database

import entry.KeyedEntry

// Orders entries by their key, nulls first.
public class FieldComparator<T> : Comparator<KeyedEntry> {
    /**
     * compareValues treats null as smaller than any key, so null keys sort first; the type
     * parameter T is not used.
     */
    override fun compare(o1: KeyedEntry, o2: KeyedEntry): Int = compareValues(o1.key, o2.key)
}
