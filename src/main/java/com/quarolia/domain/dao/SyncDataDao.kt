/*
 * Tracks sync operations as SyncData records, with state and status passed as plain Ints and a
 * download flag selecting which operations the bulk actions touch. getAllSyncDataFlow streams
 * every record, while the suspend queries count, fetch, retry, cancel or delete by state, type,
 * folder or notification id. insertSyncData and updateSyncDataStatus are not suspend functions, so
 * they run on the calling thread.
 */
package com.quarolia.domain.dao

import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataType
import kotlinx.coroutines.flow.Flow

interface SyncDataDao {
    fun getAllSyncDataFlow(): Flow<List<SyncData>>

    suspend fun getAllSyncData(): List<SyncData>

    suspend fun getAllOperationsByState(download: Boolean, state: Int): List<SyncData>

    suspend fun getSyncDataForNotificationId(notificationId: String): List<SyncData>

    /**
     * Declared non-null, so callers receive a SyncData without a null check.
     */
    suspend fun getSyncDataById(id: String): SyncData

    suspend fun countInProgressSyncs(): Long

    fun insertSyncData(syncData: SyncData)

    fun insertSyncData(syncDataList: List<SyncData>)

    suspend fun fetchSyncsByFolderId(folderId: String): List<SyncData>

    suspend fun fetchPendingSyncs(): List<SyncData>

    suspend fun countInProgressSyncsOfType(type: SyncDataType): Long

    suspend fun countInProgressOrPendingSyncsOfType(type: SyncDataType): Long

    suspend fun deleteFailedSyncDataForFolder(folderId: String)

    suspend fun deleteFinishedSync()

    /**
     * Silences the QueryWithoutParameters warning for this parameterless query.
     */
    @Suppress("QueryWithoutParameters")
    suspend fun fetchInProgressSyncs(): List<SyncData>

    suspend fun deleteCompletedOnly(download: Boolean)

    suspend fun deleteCompleted()

    suspend fun retryAllFailedOrCancelled(download: Boolean)

    suspend fun cancelAllOperationsByState(download: Boolean, state: Int)

    suspend fun retryFailedDownloadByNotificationId(notificationId: String)

    suspend fun clearSyncDataByNotificationId(notificationId: String)

    suspend fun deleteAll()

    suspend fun stopOperations()

    suspend fun deleteSyncData(id: String)

    /**
     * statusCode defaults to 0 when only a status is set.
     */
    fun updateSyncDataStatus(
        id: String,
        status: Int,
        statusCode: Int = 0,
    )

    suspend fun stopOperationsByState(state: Int)
}
