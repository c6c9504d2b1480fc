/*
 * Reads column 0 of a row as a Long; a null throws.
 */
package app.sync

object CacheIdMapper : (a3.c_2) -> Long {
    override fun invoke(cursor: a3.c_2): Long {
        return cursor.getLong(0)!!
    }
}
