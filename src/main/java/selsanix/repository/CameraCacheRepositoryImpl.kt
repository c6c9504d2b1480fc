/*
 * Implements the camera cache repository by forwarding each call to the cache DAO, which stores
 * byte-array values under string keys.
 */
package selsanix.repository

import com.quarolia.domain.dao.CacheDao
import com.quarolia.domain.repository.CameraCacheRepository

class CameraCacheRepositoryImpl(val cacheDao: CacheDao) : CameraCacheRepository {
    override suspend fun cacheValue(key: String, value: ByteArray) {
        return cacheDao.cacheValue(key, value)
    }

    override suspend fun deleteAllCache() {
        return cacheDao.deleteAllCache()
    }

    override suspend fun deleteCachedValue(key: String) {
        return cacheDao.deleteCachedValue(key)
    }

    override suspend fun existsCachedValue(key: String): Boolean {
        // The DAO reports a Long count; any count above zero means true, so zero yields false.
        return cacheDao.existsCachedValue(key) > 0L
    }

    override suspend fun getCachedValue(key: String): ByteArray? {
        // May be null, passed through as the DAO returns it.
        return cacheDao.getCachedValue(key)
    }
}
