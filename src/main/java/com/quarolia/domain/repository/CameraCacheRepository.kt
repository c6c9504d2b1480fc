/*
 * Contract for a byte-array cache keyed by cache id. getCachedValue has a nullable result, so a
 * lookup can come back empty, and existsCachedValue answers presence as a Boolean.
 */
package com.quarolia.domain.repository

public interface CameraCacheRepository {
    public suspend fun cacheValue(
        cacheId: String,
        value: ByteArray,
    )

    public suspend fun getCachedValue(cacheId: String): ByteArray?

    public suspend fun deleteCachedValue(cacheId: String)

    public suspend fun deleteAllCache()

    public suspend fun existsCachedValue(cacheId: String): Boolean
}
