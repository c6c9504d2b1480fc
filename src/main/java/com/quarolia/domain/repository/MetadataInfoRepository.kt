/*
 * Non-suspending contract for MetadataInfo records grouped by locker id: insert, list, count as a
 * Long, and delete by id or for a whole locker.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.sync.MetadataInfo

public interface MetadataInfoRepository {
    public fun insertMataDataInfo(metadataInfo: MetadataInfo)

    /**
     * The list itself is nullable, so callers must handle both null and empty.
     */
    public fun getMetadataInfoForLocker(lockerId: String): List<MetadataInfo>?

    public fun getMetadataInfoForLockerCount(lockerId: String): Long

    public fun deleteMetadataInfo(id: String)

    public fun deleteMetadataInfoForLocker(lockerId: String)
}
