/*
 * Declares the local store's sync-operation calls: batch and single inserts, status changes by
 * folder, parent, id, file name or notification id, lookups and counts by state, and edits of
 * parent, file name and timestamp. Lookups return SyncData lists, while getSyncDataFlow gives a
 * Flow of the whole list to observers.
 */
package app.sync.metadata

import com.quarolia.domain.model.sync.SyncData
import kotlinx.coroutines.flow.Flow

/**
 * Local store of sync operations behind SyncRepository. The status setters named delete* keep the
 * row and only change its status; the non-suspend calls block and belong off the main thread.
 */
interface SyncDataSource {
    fun deleteSyncDataByFolderId(folderId: String)
    fun deleteSyncDataByParent(parent: String)
    fun deleteSyncDataById(id: String)
    fun insertSyncDataRecord(status: Int, attemps: Int, id: String)
    fun deleteSyncDataByFileName(fileName: String)
    fun getSyncDataFlow(): Flow<List<SyncData>>
    suspend fun getSyncDataForNotificationId(notificationId: String): List<SyncData>
    suspend fun retryFailedDownloadByNotificationId(notificationId: String)
    suspend fun retryAllFailedOrCancelled(all: Boolean)
    suspend fun stopOperations()
    suspend fun stopOperationsByState(state: Int)
    suspend fun clearFailedSyncDataForFolder(folderId: String)
    suspend fun clearCompleted()
    suspend fun clearCompletedOnlySyncData(isCompleted: Boolean)
    suspend fun clearSyncData(id: String)
    suspend fun clearSyncDataByNotificationId(notificationId: String)
    /**
     * Each count returns a plain Int total; the five differ in operation kind and in whether
     * pending operations are counted.
     */
    suspend fun countInProgressSyncs(): Int
    suspend fun countInProgressDownloadSyncs(): Int
    suspend fun countInProgressUploadSyncs(): Int
    suspend fun countInProgressOrPendingUploads(): Int
    suspend fun countInProgressOrPendingDownloads(): Int
    suspend fun fetchInProgressSyncs(): List<SyncData>
    /**
     * Takes the same isCompleted and state pair as cancelAllOperationsByState below.
     */
    suspend fun getAllOperationsByState(isCompleted: Boolean, state: Int): List<SyncData>
    suspend fun cancelAllOperationsByState(isCompleted: Boolean, state: Int)
    suspend fun fetchSyncsByFolderId(folderId: String): List<SyncData>
    suspend fun fetchPendingSyncs(): List<SyncData>
    /**
     * The return type is non-null, so an id with no record cannot be reported through a null
     * result.
     */
    suspend fun getSyncData(id: String): SyncData
    suspend fun getAllSyncData(): List<SyncData>
    /**
     * Overloads for a batch of records and for a single record.
     */
    fun insertSyncData(list: List<SyncData>)
    fun insertSyncData(data: SyncData)
    suspend fun updateParent(id: String, newParent: String)
    suspend fun updateFileNameSyncData(id: String, newFileName: String)
    suspend fun updateTimeStamp(id: String, timestamp: Long)
}
