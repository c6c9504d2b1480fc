/*
 * Declares lookups, state changes, counts and bulk clear, cancel and retry operations over
 * SyncData records. Records are reached by id, notification id or folder id, and states are passed
 * as plain Int values. The single-record insert, the mark methods and updateSyncProgress are
 * ordinary blocking functions, while most reads and bulk operations are suspend functions.
 * getSyncDataFlow instead returns a Flow without suspending.
 */
package app.sync.metadata

import com.quarolia.domain.model.sync.SyncData
import kotlinx.coroutines.flow.Flow

interface SyncDataDao2 {

    suspend fun getSyncData(id: String): SyncData?

    suspend fun getSyncDataForNotificationId(notificationId: String): List<SyncData>

    suspend fun getAllSyncData(): List<SyncData>

    /**
     * Non-suspend because it only returns the Flow; values arrive when the Flow is collected.
     */
    fun getSyncDataFlow(): Flow<List<SyncData>>

    suspend fun fetchSyncsByFolderId(folderId: String): List<SyncData>

    fun insertSyncData(syncData: SyncData)

    /**
     * Overload of the single-record insert; Kotlin picks it when the argument is a List.
     */
    fun insertSyncData(syncDataList: List<SyncData>)

    fun markAsInProgress(id: String)

    fun markAsDone(id: String)

    fun markAsFailed(id: String)

    fun markAsCancelled(id: String)

    fun updateSyncProgress(progress: Long, state: Int, id: String)

    suspend fun updateTimeStamp(id: String, timestamp: Long)

    suspend fun updateFileNameSyncData(id: String, fileName: String)

    suspend fun updateParent(id: String, newParentId: String)

    /**
     * Takes the same Int state encoding used by updateSyncProgress and the state-filtered queries
     * below.
     */
    suspend fun stopOperationsByState(operationStateToStop: Int)

    suspend fun stopOperations()

    suspend fun clearSyncDataByNotificationId(notificationId: String)

    suspend fun clearSyncData(id: String)

    suspend fun clearAllSyncData()

    suspend fun clearCompletedOnlySyncData(isGlobalCancel: Boolean)

    suspend fun clearFailedSyncDataForFolder(folderId: String)

    suspend fun countAllSyncData(): Int

    suspend fun fetchInProgressSyncs(): List<SyncData>

    suspend fun countInProgressSyncs(): Int

    suspend fun countPendingSyncs(): Int

    suspend fun fetchPendingSyncs(): List<SyncData>

    suspend fun countFailedSyncs(): Int

    suspend fun countCancelledSyncs(): Int

    suspend fun getAllOperationsByState(isGlobalCancel: Boolean, state: Int): List<SyncData>

    suspend fun cancelAllOperationsByState(isGlobalCancel: Boolean, state: Int)

    suspend fun retryAllFailedOrCancelled(isGlobalCancel: Boolean)

    suspend fun retryFailedDownloadByNotificationId(notificationId: String)

}
