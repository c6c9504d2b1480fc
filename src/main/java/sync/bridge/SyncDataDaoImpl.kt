package sync.bridge

import app.database.asListFlow
import app.database.transactionWithContext
import app.sheet.SheetActions
import app.sync.SyncDataEntity
import com.quarolia.domain.dao.SyncDataDao
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.util.ioDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Sync queue on SyncDataEntity; status and type are stored as the enums' integer values, and the
 * download flag picks type DOWNLOAD (1) or UPLOAD (2).
 */
class SyncDataDaoImpl(db: SheetActions) : SyncDataDao {

    /**
     * Kept apart from queries because batch inserts and deleteAll need the database's transaction
     * helpers, not just single statements.
     */
    private val database = db
    private val queries = db.syncDataQueries

    /**
     * Returned without an io switch, so the thread the rows are read on is whatever asListFlow and
     * its collector use.
     */
    override fun getAllSyncDataFlow(): Flow<List<SyncData>> = queries.getAllSyncData(::syncToDomain).asListFlow()

    override suspend fun getAllSyncData(): List<SyncData> = io { queries.getAllSyncData(::syncToDomain).executeAsList() }

    /**
     * Both filters apply together. For example, download = false and state = 2 query with (2L,
     * UPLOAD's value), so downloads in state 2 are left out.
     */
    override suspend fun getAllOperationsByState(download: Boolean, state: Int): List<SyncData> =
        io { queries.getAllOperationsByState(state.toLong(), type(download)).executeAsList().map(::toDomain) }

    override suspend fun getSyncDataForNotificationId(notificationId: String): List<SyncData> =
        io { queries.getSyncDataByNotificationId(notificationId).executeAsList().map(::toDomain) }

    /**
     * executeAsOne throws when no row has this id, so callers must only pass ids that exist.
     */
    override suspend fun getSyncDataById(id: String): SyncData = io { toDomain(queries.getSyncDataById(id).executeAsOne()) }

    override suspend fun countInProgressSyncs(): Long = io { queries.countInProgressSyncs().executeAsOne() }

    /**
     * Not suspending and not wrapped in io, so calling it from the main thread does the database
     * write there.
     */
    override fun insertSyncData(syncData: SyncData) = queries.insertSyncData(syncData.syncDataToDto())

    /**
     * One transaction for the whole list: if any insert throws, none of the rows are committed,
     * and an empty list writes nothing.
     */
    override fun insertSyncData(syncDataList: List<SyncData>) =
        database.transaction { syncDataList.forEach { queries.insertSyncData(it.syncDataToDto()) } }

    override suspend fun fetchSyncsByFolderId(folderId: String): List<SyncData> =
        io { queries.fetchSyncByFolderId(folderId).executeAsList().map(::toDomain) }

    override suspend fun fetchPendingSyncs(): List<SyncData> = io { queries.fetchPendingSyncs().executeAsList().map(::toDomain) }

    override suspend fun countInProgressSyncsOfType(type: SyncDataType): Long =
        io { queries.countInProgressSyncsOfType(type.value.toLong()).executeAsOne() }

    override suspend fun countInProgressOrPendingSyncsOfType(type: SyncDataType): Long =
        io { queries.countInProgressOrPending(type.value.toLong()).executeAsOne() }

    override suspend fun deleteFailedSyncDataForFolder(folderId: String) = io { queries.deleteFailedSyncDataForFolder(folderId) }

    override suspend fun deleteFinishedSync() = io { queries.deleteFinishedSync() }

    override suspend fun fetchInProgressSyncs(): List<SyncData> = io { queries.fetchInProgressSyncs().executeAsList().map(::toDomain) }

    override suspend fun deleteCompletedOnly(download: Boolean) = io { queries.deleteCompletedOnly(type(download)) }

    override suspend fun deleteCompleted() = io { queries.deleteCompleted() }

    override suspend fun retryAllFailedOrCancelled(download: Boolean) = io { queries.retryAllFailedOrCancelled(type(download)) }

    override suspend fun cancelAllOperationsByState(download: Boolean, state: Int) =
        io { queries.cancelAllOperationsByState(state.toLong(), type(download)) }

    override suspend fun retryFailedDownloadByNotificationId(notificationId: String) =
        io { queries.retryFailedDownloadByNotificationId(notificationId) }

    override suspend fun clearSyncDataByNotificationId(notificationId: String) = io { queries.deleteByNotificationId(notificationId) }

    /**
     * Uses transactionWithContext instead of io, so the delete runs as one transaction on the
     * context that helper chooses.
     */
    override suspend fun deleteAll() = database.transactionWithContext { queries.deleteAll() }

    override suspend fun stopOperations() = io { queries.stopOperations() }

    override suspend fun deleteSyncData(id: String) = io { queries.deleteById(id) }

    /**
     * Blocking and on the caller's thread, like the inserts; status and statusCode are widened to
     * Long unchanged.
     */
    override fun updateSyncDataStatus(id: String, status: Int, statusCode: Int) =
        queries.updateStatus(id, status.toLong(), statusCode.toLong())

    override suspend fun stopOperationsByState(state: Int) = io { queries.stopOperationsByState(state.toLong()) }

    /**
     * Turns the direction flag into the stored type column used by the per-direction queries and
     * deletes.
     */
    private fun type(download: Boolean): Long = (if (download) SyncDataType.DOWNLOAD else SyncDataType.UPLOAD).value.toLong()

    /**
     * Columns are passed by position, so this order must match syncToDomain's parameter list
     * exactly; a column added to the entity must be added here in the same place.
     */
    private fun toDomain(entity: SyncDataEntity): SyncData = with(entity) {
        syncToDomain(id, treeId, lockerId, shardUrl, lockerVersion, rootFolderId, parent, fileId, fileSize, filePath,
            name, status, type, startTime, temporaryUpload, tag, iv, key, checksum, isShared, isOwned, folderId,
            folderName, groupId, statusCode, statusMessage, notificationId, isLockerOwner, alreadyNotified)
    }

    /**
     * Runs block on ioDispatcher and returns its result; exceptions from the query propagate to
     * the caller.
     */
    private suspend fun <T> io(block: () -> T): T = withContext(ioDispatcher) { block() }
}
