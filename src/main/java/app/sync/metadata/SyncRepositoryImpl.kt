/*
 * Implements the domain SyncRepository by handing each call to the single SyncDataSource it is
 * built with, keeping no state of its own. Most methods pass their arguments straight through. A
 * few choose among data-source calls by a flag or a nullable type, map to a differently named
 * call, or reshape their arguments. Callers therefore see repository names, while the data source
 * defines what each operation changes.
 */
package app.sync.metadata

import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SyncRepository
import kotlinx.coroutines.flow.Flow

class SyncRepositoryImpl(
    private val dataSource: SyncDataSource,
) : SyncRepository {
    override suspend fun insertSyncData(syncData: SyncData) {
        dataSource.insertSyncData(syncData)
    }

    /**
     * This overload takes a batch. Kotlin picks it over the single-item version by the List
     * argument type, and the whole list goes to the data source in one call rather than item by
     * item.
     */
    override suspend fun insertSyncData(syncDataList: List<SyncData>) {
        dataSource.insertSyncData(syncDataList)
    }

    override suspend fun getAllOperationsByState(isUpload: Boolean, syncDataState: Int): List<SyncData> {
        return dataSource.getAllOperationsByState(isUpload, syncDataState)
    }

    override suspend fun countInProgressOrPending(fromDownloads: Boolean): Int {
        // true counts pending or in-progress downloads and false counts uploads; both branches
        // return the data source's count unchanged.
        return if (fromDownloads) dataSource.countInProgressOrPendingDownloads() else dataSource.countInProgressOrPendingUploads()
    }

    override suspend fun stopOperationsByState(syncDataState: Int) {
        dataSource.stopOperationsByState(syncDataState)
    }

    override suspend fun stopOperations() {
        dataSource.stopOperations()
    }

    override suspend fun cancelAllOperationsByState(isUpload: Boolean, syncDataState: Int) {
        dataSource.cancelAllOperationsByState(isUpload, syncDataState)
    }

    override suspend fun countInProgressSyncs(syncDataType: SyncDataType?): Int {
        // The when covers both enum values and null, so it needs no else branch. For example,
        // passing null reaches the untyped countInProgressSyncs rather than either typed count.
        return when (syncDataType) {
            SyncDataType.DOWNLOAD -> dataSource.countInProgressDownloadSyncs()
            SyncDataType.UPLOAD -> dataSource.countInProgressUploadSyncs()
            null -> dataSource.countInProgressSyncs()
        }
    }

    override suspend fun clearSyncData(id: String) {
        dataSource.clearSyncData(id)
    }

    /**
     * The no-argument overload routes to clearCompleted, while the id overload above routes to
     * clearSyncData(id).
     */
    override suspend fun clearSyncData() {
        dataSource.clearCompleted()
    }

    /**
     * Each of these four methods maps its id to a differently named data-source delete: this one
     * by folder id, pendingSync by file name, completeSync by id and cancelSync by parent.
     */
    override suspend fun inProgressSync(id: String) {
        dataSource.deleteSyncDataByFolderId(id)
    }

    override suspend fun pendingSync(id: String) {
        dataSource.deleteSyncDataByFileName(id)
    }

    override suspend fun completeSync(id: String) {
        dataSource.deleteSyncDataById(id)
    }

    override suspend fun cancelSync(id: String) {
        dataSource.deleteSyncDataByParent(id)
    }

    override suspend fun clearCompletedOnlySyncData(syncingActive: Boolean) {
        dataSource.clearCompletedOnlySyncData(syncingActive)
    }

    override suspend fun failSync(id: String, status: SyncDataStatus, fileState: Int) {
        // The argument order changes here. The status enum is unwrapped to its value and passed
        // first, then fileState, with id moved last, giving the data-source call (statusValue,
        // fileState, id).
        dataSource.insertSyncDataRecord(status.value, fileState, id)
    }

    override suspend fun clearFailedSyncDataForFolder(id: String) {
        dataSource.clearFailedSyncDataForFolder(id)
    }

    override suspend fun clearSyncDataByNotificationId(id: String) {
        dataSource.clearSyncDataByNotificationId(id)
    }

    override suspend fun getSyncDataForNotificationId(id: String): List<SyncData> {
        return dataSource.getSyncDataForNotificationId(id)
    }

    override suspend fun retryFailedDownloadByNotificationId(id: String) {
        dataSource.retryFailedDownloadByNotificationId(id)
    }

    override suspend fun retryAllFailedOrCancelled(isUpload: Boolean) {
        dataSource.retryAllFailedOrCancelled(isUpload)
    }

    override suspend fun updateParent(oldId: String, newId: String) {
        dataSource.updateParent(oldId, newId)
    }

    override suspend fun getAllSyncData(): List<SyncData> {
        return dataSource.getAllSyncData()
    }

    override suspend fun getSyncData(id: String): SyncData {
        return dataSource.getSyncData(id)
    }

    override suspend fun fetchSyncsByFolderId(folderId: String): List<SyncData> {
        return dataSource.fetchSyncsByFolderId(folderId)
    }

    /**
     * This method does not suspend, since it only returns the data source's Flow; callers collect
     * that Flow to observe sync data.
     */
    override fun getSyncDataFlow(): Flow<List<SyncData>> {
        return dataSource.getSyncDataFlow()
    }

    override suspend fun fetchPendingSyncs(): List<SyncData> {
        return dataSource.fetchPendingSyncs()
    }

    override suspend fun fetchInProgressSyncs(): List<SyncData> {
        return dataSource.fetchInProgressSyncs()
    }

    override suspend fun updateFileNameSyncData(fileName: String, lockerId: String) {
        dataSource.updateFileNameSyncData(fileName, lockerId)
    }

    override suspend fun updateTimeStamp(id: String, timeStamp: Long) {
        dataSource.updateTimeStamp(id, timeStamp)
    }
}
