/*
 * Reads and writes rows of the SyncDataEntity table through SQL statements, each tagged with a
 * fixed integer identifier. Reads that take arguments are inner query classes that keep those
 * arguments as fields and bind them when the query runs. Reads without arguments are built through
 * Ed.a_2.d, with the table name passed alongside. Every write runs its statement and then emits
 * "SyncDataEntity" for listeners. Column positions are shared across the SELECT lists, COLUMNS,
 * entity and the insert bindings, so they must change together. Rows carry a numeric status and
 * type that the update statements move between values: stopping sets 1 or 3 to 4, and retrying
 * sets 0, 4, 6 or 7 back to 3.
 */
package app.sync

import W2.a
import W2.d_2
import W2.f_2
import W2.h_2
import a3.W
import a3.a
import a3.b
import a3.b_2
import a3.c_2
import a3.f0
import a3.g

/**
 * The adapter is the only place statusCode is converted. Reads pass column 24 through its decode,
 * and insertSyncData passes the entity's statusCode through it before binding.
 */
class SyncDataQueries2(
    driver: a3.d_2,
    private val syncDataEntityAdapter: SyncDataEntity.SyncDataEntityAdapter,
) : h_2(driver) {
    /**
     * Hands the caller's mapper the 29 columns as separate arguments, in SELECT order, instead of
     * building a SyncDataEntity. Every read is forced non-null with !!, so a NULL in any column
     * throws while mapping that row. Adding or moving a column means shifting every index after
     * it.
     */
    fun <T : Any> getAllSyncData(mapper: (
        id: String,
        treeId: String,
        lockerId: String,
        shardUrl: String,
        lockerVersion: String,
        rootFolderId: String,
        parent: String,
        fileId: String,
        fileSize: Long,
        filePath: String,
        name: String,
        status: Long,
        type: Long,
        startTime: Long,
        temporaryUpload: Boolean,
        tag: String,
        iv: String,
        key: String,
        checksum: String,
        isShared: Boolean,
        isOwned: Boolean,
        folderId: String,
        folderName: String,
        groupId: String,
        statusCode: Int,
        statusMessage: String,
        notificationId: String,
        isLockerOwner: Boolean,
        alreadyNotified: Boolean,
    ) -> T): f_2<T> = Ed.a_2.d(
        460953440,
        arrayOf("SyncDataEntity"),
        a_5,
        "SyncData.sq",
        "getAllSyncData",
        "SELECT SyncDataEntity.id, SyncDataEntity.treeId, SyncDataEntity.lockerId, SyncDataEntity.shardUrl, SyncDataEntity.lockerVersion, SyncDataEntity.rootFolderId, SyncDataEntity.parent, SyncDataEntity.fileId, SyncDataEntity.fileSize, SyncDataEntity.filePath, SyncDataEntity.name, SyncDataEntity.status, SyncDataEntity.type, SyncDataEntity.startTime, SyncDataEntity.temporaryUpload, SyncDataEntity.tag, SyncDataEntity.iv, SyncDataEntity.key, SyncDataEntity.checksum, SyncDataEntity.isShared, SyncDataEntity.isOwned, SyncDataEntity.folderId, SyncDataEntity.folderName, SyncDataEntity.groupId, SyncDataEntity.statusCode, SyncDataEntity.statusMessage, SyncDataEntity.notificationId, SyncDataEntity.isLockerOwner, SyncDataEntity.alreadyNotified FROM SyncDataEntity"
    ) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5)!!,
            cursor.getString(6)!!,
            cursor.getString(7)!!,
            cursor.b(8)!!,
            cursor.getString(9)!!,
            cursor.getString(10)!!,
            cursor.b(11)!!,
            cursor.b(12)!!,
            cursor.b(13)!!,
            cursor.a(14)!!,
            cursor.getString(15)!!,
            cursor.getString(16)!!,
            cursor.getString(17)!!,
            cursor.getString(18)!!,
            cursor.a(19)!!,
            cursor.a(20)!!,
            cursor.getString(21)!!,
            cursor.getString(22)!!,
            cursor.getString(23)!!,
            syncDataEntityAdapter.statusCodeAdapter.decode(cursor.b(24)!!),
            cursor.getString(25)!!,
            cursor.getString(26)!!,
            cursor.a(27)!!,
            cursor.a(28)!!
        )
    }

    /**
     * INSERT OR REPLACE removes any row that conflicts on a unique constraint and inserts this
     * one, so inserting twice with the same key leaves a single row.
     */
    fun insertSyncData(syncDataEntity: SyncDataEntity) {
        // Placeholders are bound by zero-based index in the order of the column list, so index 8
        // is fileSize and index 24 is statusCode.
        a_5.f0(
            363605165,
            """INSERT OR REPLACE INTO SyncDataEntity (id, treeId, lockerId, shardUrl, lockerVersion, rootFolderId, parent, fileId, fileSize, filePath, name, status, type, startTime, temporaryUpload, tag, iv, key, checksum, isShared, isOwned, folderId, folderName, groupId, statusCode, statusMessage, notificationId, isLockerOwner, alreadyNotified) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"""
        ) {
            bindString(0, syncDataEntity.id)
            bindString(1, syncDataEntity.treeId)
            bindString(2, syncDataEntity.lockerId)
            bindString(3, syncDataEntity.shardUrl)
            bindString(4, syncDataEntity.lockerVersion)
            bindString(5, syncDataEntity.rootFolderId)
            bindString(6, syncDataEntity.parent)
            bindString(7, syncDataEntity.fileId)
            a(8, syncDataEntity.fileSize)
            bindString(9, syncDataEntity.filePath)
            bindString(10, syncDataEntity.name)
            a(11, syncDataEntity.status)
            a(12, syncDataEntity.type)
            a(13, syncDataEntity.startTime)
            g(14, syncDataEntity.temporaryUpload)
            bindString(15, syncDataEntity.tag)
            bindString(16, syncDataEntity.iv)
            bindString(17, syncDataEntity.key)
            bindString(18, syncDataEntity.checksum)
            g(19, syncDataEntity.isShared)
            g(20, syncDataEntity.isOwned)
            bindString(21, syncDataEntity.folderId)
            bindString(22, syncDataEntity.folderName)
            bindString(23, syncDataEntity.groupId)
            // statusCode goes through the same adapter whose decode reads column 24 back, which
            // keeps stored and read values consistent.
            a(24, syncDataEntityAdapter.statusCodeAdapter.a(syncDataEntity.statusCode))
            bindString(25, syncDataEntity.statusMessage)
            bindString(26, syncDataEntity.notificationId)
            g(27, syncDataEntity.isLockerOwner)
            g(28, syncDataEntity.alreadyNotified)
        }
        // Notify listeners of queries on the SyncDataEntity table
        t(363605165) { emit ->
            emit("SyncDataEntity")
        }
    }

    /**
     * An id with no matching row deletes nothing, but listeners are still notified afterwards.
     */
    fun deleteById(id: String) {
        a_5.f0(-356687717, """DELETE FROM SyncDataEntity WHERE id = ?""") {
            bindString(0, id)
        }
        // Notify listeners of queries on the SyncDataEntity table
        t(-356687717) { emit ->
            emit("SyncDataEntity")
        }
    }

    /**
     * Keeps id as a public field and binds it only when the query runs. The 1 passed after mapper
     * equals the single placeholder in this SQL.
     */
    inner class GetSyncDataByIdQuery<out T : Any>(
        public val id: String,
        mapper: (c_2) -> T,
    ) : d_2<T>(mapper) {
        override fun <R> a(mapper: (c_2) -> b_2<R>): b_2<R> = a_5.W(-2014604323,
            """SELECT SyncDataEntity.id, SyncDataEntity.treeId, SyncDataEntity.lockerId, SyncDataEntity.shardUrl, SyncDataEntity.lockerVersion, SyncDataEntity.rootFolderId, SyncDataEntity.parent, SyncDataEntity.fileId, SyncDataEntity.fileSize, SyncDataEntity.filePath, SyncDataEntity.name, SyncDataEntity.status, SyncDataEntity.type, SyncDataEntity.startTime, SyncDataEntity.temporaryUpload, SyncDataEntity.tag, SyncDataEntity.iv, SyncDataEntity.key, SyncDataEntity.checksum, SyncDataEntity.isShared, SyncDataEntity.isOwned, SyncDataEntity.folderId, SyncDataEntity.folderName, SyncDataEntity.groupId, SyncDataEntity.statusCode, SyncDataEntity.statusMessage, SyncDataEntity.notificationId, SyncDataEntity.isLockerOwner, SyncDataEntity.alreadyNotified FROM SyncDataEntity WHERE id = ?""",
            mapper, 1) {
            bindString(0, id)
        }

        /**
         * The label is the source file name joined to the query name, the same form the
         * parameterless reads pass as two separate strings.
         */
        override fun toString(): String = "SyncData.sq:getSyncDataById"
    }

    /**
     * status is bound to the first placeholder and type to the second, following their order in
     * the WHERE clause. The 2 passed after mapper equals the placeholder count.
     */
    inner class GetAllOperationsByStateQuery<out T : Any>(
        public val status: Long,
        public val type: Long,
        mapper: (c_2) -> T,
    ) : d_2<T>(mapper) {
        override fun <R> a(mapper: (c_2) -> b_2<R>): b_2<R> = a_5.W(-271687469,
            """SELECT SyncDataEntity.id, SyncDataEntity.treeId, SyncDataEntity.lockerId, SyncDataEntity.shardUrl, SyncDataEntity.lockerVersion, SyncDataEntity.rootFolderId, SyncDataEntity.parent, SyncDataEntity.fileId, SyncDataEntity.fileSize, SyncDataEntity.filePath, SyncDataEntity.name, SyncDataEntity.status, SyncDataEntity.type, SyncDataEntity.startTime, SyncDataEntity.temporaryUpload, SyncDataEntity.tag, SyncDataEntity.iv, SyncDataEntity.key, SyncDataEntity.checksum, SyncDataEntity.isShared, SyncDataEntity.isOwned, SyncDataEntity.folderId, SyncDataEntity.folderName, SyncDataEntity.groupId, SyncDataEntity.statusCode, SyncDataEntity.statusMessage, SyncDataEntity.notificationId, SyncDataEntity.isLockerOwner, SyncDataEntity.alreadyNotified FROM SyncDataEntity WHERE status = ? AND type = ?""",
            mapper, 2) {
            a(0, status)
            a(1, type)
        }

        override fun toString(): String = "SyncData.sq:getAllOperationsByState"
    }

    /**
     * Matches on notificationId rather than id, so the result can hold any number of rows that
     * share one notification.
     */
    inner class GetSyncDataByNotificationIdQuery<out T : Any>(
        public val notificationId: String,
        mapper: (c_2) -> T,
    ) : d_2<T>(mapper) {
        override fun <R> a(mapper: (c_2) -> b_2<R>): b_2<R> = a_5.W(-2095483096,
            """SELECT SyncDataEntity.id, SyncDataEntity.treeId, SyncDataEntity.lockerId, SyncDataEntity.shardUrl, SyncDataEntity.lockerVersion, SyncDataEntity.rootFolderId, SyncDataEntity.parent, SyncDataEntity.fileId, SyncDataEntity.fileSize, SyncDataEntity.filePath, SyncDataEntity.name, SyncDataEntity.status, SyncDataEntity.type, SyncDataEntity.startTime, SyncDataEntity.temporaryUpload, SyncDataEntity.tag, SyncDataEntity.iv, SyncDataEntity.key, SyncDataEntity.checksum, SyncDataEntity.isShared, SyncDataEntity.isOwned, SyncDataEntity.folderId, SyncDataEntity.folderName, SyncDataEntity.groupId, SyncDataEntity.statusCode, SyncDataEntity.statusMessage, SyncDataEntity.notificationId, SyncDataEntity.isLockerOwner, SyncDataEntity.alreadyNotified FROM SyncDataEntity WHERE notificationId = ?""",
            mapper, 1) {
            bindString(0, notificationId)
        }

        override fun toString(): String = "SyncData.sq:getSyncDataByNotificationId"
    }

    /**
     * type = 2 and status != 2 are fixed in the SQL, so only folderId is bound. For a folder, rows
     * of type 2 with any status except 2 come back.
     */
    inner class FetchSyncByFolderIdQuery<out T : Any>(
        public val folderId: String,
        mapper: (c_2) -> T,
    ) : d_2<T>(mapper) {
        override fun <R> a(mapper: (c_2) -> b_2<R>): b_2<R> = a_5.W(642026757,
            """SELECT SyncDataEntity.id, SyncDataEntity.treeId, SyncDataEntity.lockerId, SyncDataEntity.shardUrl, SyncDataEntity.lockerVersion, SyncDataEntity.rootFolderId, SyncDataEntity.parent, SyncDataEntity.fileId, SyncDataEntity.fileSize, SyncDataEntity.filePath, SyncDataEntity.name, SyncDataEntity.status, SyncDataEntity.type, SyncDataEntity.startTime, SyncDataEntity.temporaryUpload, SyncDataEntity.tag, SyncDataEntity.iv, SyncDataEntity.key, SyncDataEntity.checksum, SyncDataEntity.isShared, SyncDataEntity.isOwned, SyncDataEntity.folderId, SyncDataEntity.folderName, SyncDataEntity.groupId, SyncDataEntity.statusCode, SyncDataEntity.statusMessage, SyncDataEntity.notificationId, SyncDataEntity.isLockerOwner, SyncDataEntity.alreadyNotified FROM SyncDataEntity WHERE folderId = ? AND type = 2 AND status != 2""",
            mapper, 1) {
            bindString(0, folderId)
        }

        override fun toString(): String = "SyncData.sq:fetchSyncByFolderId"
    }

    /**
     * COUNT(*) always yields exactly one row, with 0 when nothing matches, so reading column 0
     * with !! in countInProgressSyncsOfType cannot see a missing row.
     */
    inner class CountInProgressSyncsOfTypeQuery<out T : Any>(
        public val type: Long,
        mapper: (c_2) -> T,
    ) : d_2<T>(mapper) {
        override fun <R> a(mapper: (c_2) -> b_2<R>): b_2<R> = a_5.W(525633624,
            """SELECT COUNT(*) FROM SyncDataEntity WHERE status = 1 AND type = ?""",
            mapper, 1) {
            a(0, type)
        }

        override fun toString(): String = "SyncData.sq:countInProgressSyncsOfType"
    }

    /**
     * Counts statuses 1 and 3 together: the same pair that stopOperations moves to 4 and that
     * deleteCompleted leaves in place.
     */
    inner class CountInProgressOrPendingQuery<out T : Any>(
        public val type: Long,
        mapper: (c_2) -> T,
    ) : d_2<T>(mapper) {
        override fun <R> a(mapper: (c_2) -> b_2<R>): b_2<R> = a_5.W(-1445092029,
            """SELECT COUNT(*) FROM SyncDataEntity WHERE (status = 1 OR status = 3) AND type = ?""",
            mapper, 1) {
            a(0, type)
        }

        override fun toString(): String = "SyncData.sq:countInProgressOrPending"
    }

    /**
     * Maps rows with entity, so any change to this query's column list must keep entity's index
     * order.
     */
    fun getSyncDataById(id: String): d_2<SyncDataEntity> = GetSyncDataByIdQuery(id, ::entity)

    fun getAllOperationsByState(status: Long, type: Long): d_2<SyncDataEntity> =
        GetAllOperationsByStateQuery(status, type, ::entity)

    fun getSyncDataByNotificationId(notificationId: String): d_2<SyncDataEntity> =
        GetSyncDataByNotificationIdQuery(notificationId, ::entity)

    fun fetchSyncByFolderId(folderId: String): d_2<SyncDataEntity> = FetchSyncByFolderIdQuery(folderId, ::entity)

    /**
     * The lambda reads the single count column at index 0. For example, three rows of this type
     * with status 1 yield 3.
     */
    fun countInProgressSyncsOfType(type: Long): d_2<Long> = CountInProgressSyncsOfTypeQuery(type) { it.b(0)!! }

    fun countInProgressOrPending(type: Long): d_2<Long> = CountInProgressOrPendingQuery(type) { it.b(0)!! }

    /**
     * Unlike countInProgressSyncsOfType, this counts status 1 across every type.
     */
    fun countInProgressSyncs(): f_2<Long> = Ed.a_2.d(-1027731551, arrayOf("SyncDataEntity"), a_5, "SyncData.sq",
        "countInProgressSyncs", "SELECT COUNT(*) FROM SyncDataEntity WHERE status = 1") { it.b(0)!! }

    /**
     * COLUMNS is a compile-time constant, so the template builds a fixed SELECT whose column order
     * matches entity's indices.
     */
    fun fetchPendingSyncs(): f_2<SyncDataEntity> = Ed.a_2.d(-1513080620, arrayOf("SyncDataEntity"), a_5,
        "SyncData.sq", "fetchPendingSyncs", "SELECT $COLUMNS FROM SyncDataEntity WHERE status = 3", ::entity)

    /**
     * Same shape as fetchPendingSyncs, filtered on status 1 instead of 3.
     */
    fun fetchInProgressSyncs(): f_2<SyncDataEntity> = Ed.a_2.d(1806435331, arrayOf("SyncDataEntity"), a_5,
        "SyncData.sq", "fetchInProgressSyncs", "SELECT $COLUMNS FROM SyncDataEntity WHERE status = 1", ::entity)

    /** Failed rows are those of every failure status: 0, 6 (no memory) and 7 (cloud full). */
    fun deleteFailedSyncDataForFolder(folderId: String) =
        write(-1240176290, "DELETE FROM SyncDataEntity WHERE folderId = ? AND status IN (0, 6, 7)") { bindString(0, folderId) }

    /**
     * Removes status 2 rows of every type. deleteCompletedOnly is the variant limited to one type.
     */
    fun deleteFinishedSync() = write(592414290, "DELETE FROM SyncDataEntity WHERE status = 2")

    /**
     * Only the type is bound; the status 2 filter is fixed.
     */
    fun deleteCompletedOnly(type: Long) =
        write(-1933914585, "DELETE FROM SyncDataEntity WHERE status = 2 AND type = ?") { a(0, type) }

    /** Clears every row that is done, whether completed, failed or cancelled. */
    fun deleteCompleted() = write(1417380116, "DELETE FROM SyncDataEntity WHERE status NOT IN (1, 3)")

    /**
     * Moves statuses 0, 4, 6 and 7 to 3 for one type. For example, a type 1 row with status 4
     * becomes 3 when called with type 1, while rows of other types stay as they are.
     */
    fun retryAllFailedOrCancelled(type: Long) =
        write(-807351014, "UPDATE SyncDataEntity SET status = 3 WHERE status IN (0, 4, 6, 7) AND type = ?") { a(0, type) }

    /**
     * Sets the matching rows to 4. status is bound first and type second, as in
     * GetAllOperationsByStateQuery.
     */
    fun cancelAllOperationsByState(status: Long, type: Long) =
        write(1130442938, "UPDATE SyncDataEntity SET status = 4 WHERE status = ? AND type = ?") { a(0, status); a(1, type) }

    /**
     * Narrower than retryAllFailedOrCancelled: type is fixed at 1, and status 4 is not included,
     * so a row set to 4 by a stop is not moved back to 3 here.
     */
    fun retryFailedDownloadByNotificationId(notificationId: String) = write(-268406016,
        "UPDATE SyncDataEntity SET status = 3 WHERE notificationId = ? AND type = 1 AND status IN (0, 6, 7)") { bindString(0, notificationId) }

    /**
     * Removes every row sharing the notificationId, whatever its status or type.
     */
    fun deleteByNotificationId(notificationId: String) =
        write(1691893227, "DELETE FROM SyncDataEntity WHERE notificationId = ?") { bindString(0, notificationId) }

    /**
     * Empties the table, and listeners are still notified through write.
     */
    fun deleteAll() = write(-1946339829, "DELETE FROM SyncDataEntity")

    /** Stopping cancels whatever is in progress or still pending. */
    fun stopOperations() = write(-1561046312, "UPDATE SyncDataEntity SET status = 4 WHERE status IN (1, 3)")

    /**
     * Passing 4 rewrites rows to the value they already hold, yet the statement still runs and
     * listeners are still notified.
     */
    fun stopOperationsByState(status: Long) =
        write(-398447215, "UPDATE SyncDataEntity SET status = 4 WHERE status = ?") { a(0, status) }

    /**
     * Sets status and statusCode together in one statement. statusCode arrives as a Long and is
     * bound as given, so the adapter is not involved here. An unknown id updates no rows.
     */
    fun updateStatus(id: String, status: Long, statusCode: Long) =
        write(-1093284770, "UPDATE SyncDataEntity SET status = ?, statusCode = ? WHERE id = ?") {
            // Bind order follows the placeholders: status at 0, statusCode at 1, id at 2.
            a(0, status); a(1, statusCode); bindString(2, id)
        }

    /**
     * Shared by the single-statement writes. It runs the SQL with its bindings and then emits the
     * table name under the same identifier. Running first and notifying afterwards means listeners
     * that re-query see the new rows. The empty default binder serves statements without
     * placeholders, such as deleteAll.
     */
    private fun write(identifier: Int, sql: String, binders: a3.e_2.() -> Unit = {}) {
        a_5.f0(identifier, sql, binders)
        t(identifier) { emit -> emit("SyncDataEntity") }
    }

    /** Reads a full row in the column order of [COLUMNS]. */
    private fun entity(cursor: c_2): SyncDataEntity = SyncDataEntity(
        cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3)!!,
        cursor.getString(4)!!, cursor.getString(5)!!, cursor.getString(6)!!, cursor.getString(7)!!,
        cursor.b(8)!!, cursor.getString(9)!!, cursor.getString(10)!!, cursor.b(11)!!, cursor.b(12)!!,
        cursor.b(13)!!, cursor.a(14)!!, cursor.getString(15)!!, cursor.getString(16)!!, cursor.getString(17)!!,
        cursor.getString(18)!!, cursor.a(19)!!, cursor.a(20)!!, cursor.getString(21)!!, cursor.getString(22)!!,
        cursor.getString(23)!!, syncDataEntityAdapter.statusCodeAdapter.decode(cursor.b(24)!!),
        cursor.getString(25)!!, cursor.getString(26)!!, cursor.a(27)!!, cursor.a(28)!!
    )

    private companion object {
        // The order here must match the indices in entity. For example, statusCode is the 25th
        // name, which is index 24, the column entity decodes through the adapter.
        const val COLUMNS = "id, treeId, lockerId, shardUrl, lockerVersion, rootFolderId, parent, fileId, fileSize, filePath, name, status, type, startTime, temporaryUpload, tag, iv, key, checksum, isShared, isOwned, folderId, folderName, groupId, statusCode, statusMessage, notificationId, isLockerOwner, alreadyNotified"
    }
}
