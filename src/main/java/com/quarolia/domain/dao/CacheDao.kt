/*
 * Stores byte arrays keyed by cache id, with a presence check, lookup, and per-id or full
 * deletion.
 */
package com.quarolia.domain.dao

interface CacheDao {
    suspend fun existsCachedValue(cacheId: String): Long

    suspend fun cacheValue(cacheId: String, value: ByteArray)

    suspend fun getCachedValue(cacheId: String): ByteArray?

    suspend fun deleteCachedValue(cacheId: String)

    suspend fun deleteAllCache()
}
