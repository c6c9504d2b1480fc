package com.quarolia.domain.repository

import kotlinx.coroutines.flow.Flow

import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType

/**
 * Stores the state of each sync operation. getSyncDataFlow sends the full list out again whenever it
 * changes.
 */
interface SyncRepository {
    fun getSyncDataFlow(): Flow<List<SyncData>>
    suspend fun insertSyncData(syncData: SyncData)
    /**
     * Batch overload that inserts a whole list in one call.
     */
    suspend fun insertSyncData(syncDataList: List<SyncData>)
    suspend fun clearSyncData(id: String)
    suspend fun clearSyncData()
    suspend fun clearSyncDataByNotificationId(notificationId: String)
    suspend fun clearFailedSyncDataForFolder(folderId: String)
    /**
     * Failure is recorded with both a SyncDataStatus and a numeric status code.
     */
    suspend fun failSync(id: String, status: SyncDataStatus, statusCode: Int)
    /**
     * pendingSync, inProgressSync, completeSync and cancelSync each move one operation, chosen by
     * id, to a new state.
     */
    suspend fun pendingSync(id: String)
    suspend fun inProgressSync(id: String)
    suspend fun completeSync(id: String)
    suspend fun cancelSync(id: String)
    suspend fun getSyncData(id: String): SyncData
    suspend fun getAllSyncData(): List<SyncData>
    suspend fun getSyncDataForNotificationId(notificationId: String): List<SyncData>
    /**
     * Here the state is a plain Int, as in stopOperationsByState and getAllOperationsByState,
     * unlike failSync, which takes a SyncDataStatus. The download flag and the state together
     * select the operations.
     */
    suspend fun cancelAllOperationsByState(download: Boolean, state: Int)
    suspend fun retryAllFailedOrCancelled(download: Boolean)
    suspend fun retryFailedDownloadByNotificationId(notificationId: String)
    suspend fun stopOperations()
    suspend fun stopOperationsByState(state: Int)
    suspend fun fetchPendingSyncs(): List<SyncData>
    /**
     * Filters by a fromDownloads flag. countInProgressSyncs instead takes an optional SyncDataType
     * that defaults to null.
     */
    suspend fun countInProgressOrPending(fromDownloads: Boolean): Int
    suspend fun countInProgressSyncs(type: SyncDataType? = null): Int
    suspend fun fetchInProgressSyncs(): List<SyncData>
    suspend fun getAllOperationsByState(download: Boolean, state: Int): List<SyncData>
    suspend fun updateFileNameSyncData(id: String, fileName: String)
    suspend fun clearCompletedOnlySyncData(download: Boolean)
    suspend fun fetchSyncsByFolderId(folderId: String): List<SyncData>
    suspend fun updateParent(id: String, parent: String)
    /**
     * Stores a Long time stamp on the operation with this id.
     */
    suspend fun updateTimeStamp(operationId: String, timeStamp: Long)
}
