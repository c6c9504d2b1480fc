/*
 * Keeps metadata records per locker through plain, non-suspend functions that run on the calling
 * thread.
 */
package com.quarolia.domain.dao

import com.quarolia.domain.model.sync.MetadataInfo

interface MetadataInfoDao {

    fun insertMataDataInfo(metadataInfo: MetadataInfo)

    fun getMetadataInfoForLocker(lockerId: String): List<MetadataInfo>

    fun getMetadataInfoForLockerCount(lockerId: String): Long

    fun deleteMetadataInfo(id: String)

    fun deleteMetadataInfoForLocker(lockerId: String)
}
