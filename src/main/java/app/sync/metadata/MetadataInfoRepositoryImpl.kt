/*
 * Adapts a MetadataDataSource to the domain MetadataInfoRepository by forwarding every call
 * unchanged, so the storage behind the repository is chosen only by the data source passed to the
 * constructor.
 */
package app.sync.metadata

import com.quarolia.domain.model.sync.MetadataInfo
import com.quarolia.domain.repository.MetadataInfoRepository

class MetadataInfoRepositoryImpl(private val dataSource: MetadataDataSource) :
    MetadataInfoRepository {
    override fun insertMataDataInfo(metadataInfo: MetadataInfo) {
        return dataSource.insertMataDataInfo(metadataInfo)
    }

    /**
     * Keeps the nullable return type, so a null from the data source reaches callers as is.
     */
    override fun getMetadataInfoForLocker(lockerId: String): List<MetadataInfo>? {
        return dataSource.getMetadataInfoForLocker(lockerId)
    }

    override fun getMetadataInfoForLockerCount(lockerId: String): Long {
        return dataSource.getMetadataInfoForLockerCount(lockerId)
    }

    override fun deleteMetadataInfoForLocker(lockerId: String) {
        return dataSource.deleteMetadataInfoForLocker(lockerId)
    }

    override fun deleteMetadataInfo(id: String) {
        return dataSource.deleteMetadataInfo(id)
    }
}
