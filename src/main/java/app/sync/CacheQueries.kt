package app.sync

import a3.W

public class CacheQueries(
    driver: a3.d_2
) : W2.h_2(driver) {
    public inner class ExistsValueInCacheQuery<out T : Any>(
        public val id: String,
        mapper: (a3.c_2) -> T
    ) : W2.d_2<T>(mapper) {
        /**
         * The count is one row; a value above zero means the id is cached.
         */
        override fun <R> a(mapper: (a3.c_2) -> a3.b_2<R>): a3.b_2<R> =
            a_5.W(1147424475,
        """SELECT COUNT(*) FROM CacheEntity WHERE id = ?""",
        mapper, 1) {
        // Binds id to the single placeholder; index 0 matches the parameter count of 1.
        bindString(0, id)
        }

        override fun toString(): String = "Cache.sq:existsValueInCache"
    }

    public inner class GetCachedValueByIdQuery<out T : Any>(
        public val id: String,
        mapper: (a3.c_2) -> T
    ) : W2.d_2<T>(mapper) {
        /**
         * Returns the id and value columns in that order, matching CacheEntityFactory's arguments.
         */
        override fun <R> a(mapper: (a3.c_2) -> a3.b_2<R>): a3.b_2<R> =
            a_5.W(-291835554,
        """SELECT CacheEntity.id, CacheEntity.value FROM CacheEntity WHERE id = ?""",
        mapper, 1) {
        bindString(0, id)
        }

        override fun toString(): String = "Cache.sq:getCachedValueById"
    }
}
