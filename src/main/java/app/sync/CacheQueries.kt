/*
 * Wraps the CacheEntity table with two lookups by id and three writes. The lookups are inner query
 * objects that bind the id at index 0. existsValueInCache yields a row count through
 * CacheIdMapper, and getCachedValueById maps each row to a CacheEntity. After each write,
 * CacheTableListener.cacheListener goes to t and emits the table name CacheEntity.
 */
package app.sync

import a3.W
import a3.f0

public class CacheQueries(
    driver: a3.d_2
) : W2.h_2(driver) {
    public inner class ExistsValueInCacheQuery<out T : Any>(
        public val id: String,
        mapper: (a3.c_2) -> T
    ) : W2.d_2<T>(mapper) {
        override fun <R> a(mapper: (a3.c_2) -> a3.b_2<R>): a3.b_2<R> =
            a_5.W(1147424475,
        """SELECT COUNT(*) FROM CacheEntity WHERE id = ?""",
        mapper, 1) {
        bindString(0, id)
        }

        override fun toString(): String = "Cache.sq:existsValueInCache"
    }

    public inner class GetCachedValueByIdQuery<out T : Any>(
        public val id: String,
        mapper: (a3.c_2) -> T
    ) : W2.d_2<T>(mapper) {
        override fun <R> a(mapper: (a3.c_2) -> a3.b_2<R>): a3.b_2<R> =
            a_5.W(-291835554,
        """SELECT CacheEntity.id, CacheEntity.value FROM CacheEntity WHERE id = ?""",
        mapper, 1) {
        bindString(0, id)
        }

        override fun toString(): String = "Cache.sq:getCachedValueById"
    }

    /**
     * The count is 0 when no row has this id, otherwise it is the number of matching rows.
     */
    public fun existsValueInCache(id: String): W2.d_2<Long> = ExistsValueInCacheQuery(id, CacheIdMapper)

    /**
     * Both columns are read with !!, so a null id or value throws instead of yielding an entity.
     */
    public fun getCachedValueById(id: String): W2.d_2<CacheEntity> =
        GetCachedValueByIdQuery(id) { cursor -> CacheEntityFactory(cursor.getString(0)!!, cursor.getBytes(1)!!) }

    public fun insertValue(id: String, value: ByteArray) {
        a_5.f0(-1553287150, """INSERT OR REPLACE INTO CacheEntity (id, value) VALUES (?, ?)""") {
            bindString(0, id)
            bindBytes(1, value)
        }
        t(-1553287150, CacheTableListener.cacheListener)
    }

    public fun deleteById(id: String) {
        a_5.f0(1024118635, """DELETE FROM CacheEntity WHERE id = ?""") { bindString(0, id) }
        t(1024118635, CacheTableListener.cacheListener)
    }

    public fun deleteAll() {
        a_5.f0(-871604380, """DELETE FROM CacheEntity""")
        t(-871604380, CacheTableListener.cacheListener)
    }
}
