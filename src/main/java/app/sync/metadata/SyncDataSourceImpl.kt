/*
 * Adapts the sync-data DAO to the SyncDataSource interface, so callers never touch the DAO
 * directly. Most methods pass their arguments straight through and return the DAO's result. The
 * status-setting methods each pick a fixed SyncDataStatus value and hand it to the DAO's status
 * update. The count methods narrow the DAO's result with toInt(). The update methods read a record
 * by id, copy it with one field changed and insert the copy back. The injected DAO is the only
 * state.
 */
package app.sync.metadata

import com.quarolia.domain.dao.SyncDataDao
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import kotlinx.coroutines.flow.Flow

internal class SyncDataSourceImpl constructor(
    private val syncDataDao: SyncDataDao,
) : SyncDataSource {

    /**
     * Removes no row: it writes the IN_PROGRESS status value to the record keyed by folderId.
     */
    override fun deleteSyncDataByFolderId(folderId: String) {
        val status = SyncDataStatus.IN_PROGRESS.value
        syncDataDao.updateSyncDataStatus(folderId, status)
    }

    /**
     * Writes the CANCELLED status value to the record keyed by parent, through the same
     * two-argument DAO update.
     */
    override fun deleteSyncDataByParent(parent: String) {
        val status = SyncDataStatus.CANCELLED.value
        syncDataDao.updateSyncDataStatus(parent, status)
    }

    /**
     * Writes the COMPLETE status value to the record keyed by id.
     */
    override fun deleteSyncDataById(id: String) {
        val status = SyncDataStatus.COMPLETE.value
        syncDataDao.updateSyncDataStatus(id, status)
    }

    /**
     * Unlike the fixed-status setters above, the caller supplies both the status and the attempt
     * count, which go to the three-argument DAO update.
     */
    override fun insertSyncDataRecord(status: Int, attemps: Int, id: String) {
        syncDataDao.updateSyncDataStatus(id, status, attemps)
    }

    /**
     * Writes the PENDING status value to the record keyed by fileName.
     */
    override fun deleteSyncDataByFileName(fileName: String) {
        val status = SyncDataStatus.PENDING.value
        syncDataDao.updateSyncDataStatus(fileName, status)
    }

    /**
     * Returns the DAO's flow unchanged, so each emission comes straight from the DAO query.
     */
    override fun getSyncDataFlow(): Flow<List<SyncData>> {
        return syncDataDao.getAllSyncDataFlow()
    }

    override suspend fun getSyncDataForNotificationId(notificationId: String): List<SyncData> {
        return syncDataDao.getSyncDataForNotificationId(notificationId)
    }

    override suspend fun retryFailedDownloadByNotificationId(notificationId: String) {
        syncDataDao.retryFailedDownloadByNotificationId(notificationId)
    }

    override suspend fun retryAllFailedOrCancelled(all: Boolean) {
        syncDataDao.retryAllFailedOrCancelled(all)
    }

    override suspend fun stopOperations() {
        syncDataDao.stopOperations()
    }

    override suspend fun stopOperationsByState(state: Int) {
        syncDataDao.stopOperationsByState(state = state)
    }

    override suspend fun clearFailedSyncDataForFolder(folderId: String) {
        syncDataDao.deleteFailedSyncDataForFolder(folderId)
    }

    override suspend fun clearCompleted() {
        syncDataDao.deleteCompleted()
    }

    override suspend fun clearCompletedOnlySyncData(isCompleted: Boolean) {
        syncDataDao.deleteCompletedOnly(isCompleted)
    }

    override suspend fun clearSyncData(id: String) {
        syncDataDao.deleteSyncData(id)
    }

    override suspend fun clearSyncDataByNotificationId(notificationId: String) {
        syncDataDao.clearSyncDataByNotificationId(notificationId)
    }

    override suspend fun countInProgressSyncs(): Int {
        // toInt() narrows the DAO count to the Int the interface declares.
        return syncDataDao.countInProgressSyncs().toInt()
    }

    override suspend fun countInProgressDownloadSyncs(): Int {
        // The download and upload counters differ only in the SyncDataType passed to the same DAO
        // query.
        return syncDataDao.countInProgressSyncsOfType(SyncDataType.DOWNLOAD).toInt()
    }

    override suspend fun countInProgressUploadSyncs(): Int {
        return syncDataDao.countInProgressSyncsOfType(SyncDataType.UPLOAD).toInt()
    }

    /**
     * Unlike countInProgressUploadSyncs, this calls the DAO query that also counts pending
     * uploads.
     */
    override suspend fun countInProgressOrPendingUploads(): Int {
        return syncDataDao.countInProgressOrPendingSyncsOfType(SyncDataType.UPLOAD).toInt()
    }

    override suspend fun countInProgressOrPendingDownloads(): Int {
        return syncDataDao.countInProgressOrPendingSyncsOfType(SyncDataType.DOWNLOAD).toInt()
    }

    override suspend fun fetchInProgressSyncs(): List<SyncData> {
        return syncDataDao.fetchInProgressSyncs()
    }

    override suspend fun getAllOperationsByState(isCompleted: Boolean, state: Int): List<SyncData> {
        return syncDataDao.getAllOperationsByState(isCompleted, state)
    }

    override suspend fun cancelAllOperationsByState(isCompleted: Boolean, state: Int) {
        syncDataDao.cancelAllOperationsByState(isCompleted, state)
    }

    override suspend fun fetchSyncsByFolderId(folderId: String): List<SyncData> {
        return syncDataDao.fetchSyncsByFolderId(folderId)
    }

    override suspend fun fetchPendingSyncs(): List<SyncData> {
        return syncDataDao.fetchPendingSyncs()
    }

    /**
     * The non-null return type means the DAO must yield a record for this id.
     */
    override suspend fun getSyncData(id: String): SyncData {
        return syncDataDao.getSyncDataById(id)
    }

    override suspend fun getAllSyncData(): List<SyncData> {
        return syncDataDao.getAllSyncData()
    }

    /**
     * Two overloads: one hands the whole list to the DAO in a single call, the other inserts one
     * record.
     */
    override fun insertSyncData(list: List<SyncData>) {
        syncDataDao.insertSyncData(list)
    }

    override fun insertSyncData(data: SyncData) {
        syncDataDao.insertSyncData(data)
    }

    override suspend fun updateParent(id: String, newParent: String) {
        // Read-copy-write: the stored record is fetched by id, copied with only parent replaced,
        // and the whole copy is inserted back, so every other field keeps its fetched value.
        val previousMetaData = syncDataDao.getSyncDataById(id)
        val newMetaData = previousMetaData.copy(parent = newParent)
        syncDataDao.insertSyncData(newMetaData)
    }

    override suspend fun updateFileNameSyncData(id: String, newFileName: String) {
        // Same pattern as updateParent, but only name changes.
        val previousMetaData = syncDataDao.getSyncDataById(id)
        val newMetaData = previousMetaData.copy(name = newFileName)
        syncDataDao.insertSyncData(newMetaData)
    }

    /**
     * Same read-copy-write as updateParent; only startTime changes.
     */
    override suspend fun updateTimeStamp(id: String, timestamp: Long) {
        val previousMetaData = syncDataDao.getSyncDataById(id)
        val newMetaData = previousMetaData.copy(startTime = timestamp)
        syncDataDao.insertSyncData(newMetaData)
    }
}
