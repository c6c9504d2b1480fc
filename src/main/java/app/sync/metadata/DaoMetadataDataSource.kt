/*
 * Implements MetadataDataSource by handing each call straight to a MetadataInfoDao, with no
 * caching, filtering or conversion in between.
 */
package app.sync.metadata

import com.quarolia.domain.dao.MetadataInfoDao
import com.quarolia.domain.model.sync.MetadataInfo

class DaoMetadataDataSource(private val metadataInfoDao: MetadataInfoDao) : MetadataDataSource {
    override fun insertMataDataInfo(metadataInfo: MetadataInfo) {
        metadataInfoDao.insertMataDataInfo(metadataInfo)
    }

    /**
     * Narrows the interface's nullable list to a non-null List, so callers holding this concrete
     * type never handle null, while callers using the interface still see a nullable type.
     */
    override fun getMetadataInfoForLocker(lockerId: String): List<MetadataInfo> {
        return metadataInfoDao.getMetadataInfoForLocker(lockerId)
    }

    override fun getMetadataInfoForLockerCount(lockerId: String): Long {
        return metadataInfoDao.getMetadataInfoForLockerCount(lockerId)
    }

    override fun deleteMetadataInfoForLocker(lockerId: String) {
        return metadataInfoDao.deleteMetadataInfoForLocker(lockerId)
    }

    override fun deleteMetadataInfo(id: String) {
        return metadataInfoDao.deleteMetadataInfo(id)
    }
}
