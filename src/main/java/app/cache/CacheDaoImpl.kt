/*
 * Runs every query from cacheQueries inside a database transaction. The two reads use the
 * result-returning helper, and writes and deletes use the plain one.
 */
package app.cache

import app.database.transactionWithContext
import app.database.transactionWithResultContext
import app.sheet.SheetActions
import com.quarolia.domain.dao.CacheDao

/**
 * Cached byte values in CacheEntity, keyed by cache id; caching an id again replaces its value.
 */
class CacheDaoImpl(db: SheetActions) : CacheDao {

    private val database = db
    private val queries = db.cacheQueries

    /**
     * Returns the Long the existence query yields; executeAsOne throws if the query returns no row
     * or more than one.
     */
    override suspend fun existsCachedValue(cacheId: String): Long =
        database.transactionWithResultContext { queries.existsValueInCache(cacheId).executeAsOne() }

    override suspend fun cacheValue(cacheId: String, value: ByteArray) =
        database.transactionWithContext { queries.insertValue(cacheId, value) }

    /**
     * Null when no row matches cacheId.
     */
    override suspend fun getCachedValue(cacheId: String): ByteArray? =
        database.transactionWithResultContext { queries.getCachedValueById(cacheId).executeAsOneOrNull()?.value_ }

    override suspend fun deleteCachedValue(cacheId: String) = database.transactionWithContext { queries.deleteById(cacheId) }

    override suspend fun deleteAllCache() = database.transactionWithContext { queries.deleteAll() }
}
