/*
 * Declares the storage operations on MetadataInfo records, keyed by locker id or by record id,
 * which the repository delegates to.
 */
package app.sync.metadata

import com.quarolia.domain.model.sync.MetadataInfo

interface MetadataDataSource {
    fun insertMataDataInfo(metadataInfo: MetadataInfo)

    fun getMetadataInfoForLocker(lockerId: String): List<MetadataInfo>?

    fun getMetadataInfoForLockerCount(lockerId: String): Long

    fun deleteMetadataInfoForLocker(lockerId: String)

    fun deleteMetadataInfo(id: String)
}
