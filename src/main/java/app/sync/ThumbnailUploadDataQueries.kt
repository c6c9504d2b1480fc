/*
 * Reads and writes the ThumbnailUploadDataEntity table through a SqlDriver. Every row-returning
 * select hands its cursor to row, which passes nine typed columns to the caller's mapper. Each
 * write runs its statement and then notifies under the same identifier through
 * EntityKindEmitter.thumbnailUploadDataEmitter, so queries registered on the table re-run.
 */
package app.sync

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Carries only the transaction support it inherits from TransacterImpl.
 * The per-locker selects are ThumbnailUploadQueries' query classes on the same driver.
 */
class ThumbnailUploadDataQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * Created once per instance, sharing this driver, and used only for the two per-locker
     * selects.
     */
    private val lockerQueries = ThumbnailUploadQueries(driver)

    /**
     * The select list comes from COLUMNS, whose order must match the indexes row reads.
     */
    fun <T : Any> getThumbnailUploadData(mapper: (String, String, String, String, String, String, String, String?, Long) -> T): Query<T> =
        Query(-1_873_054_291, arrayOf("ThumbnailUploadDataEntity"), driver, "ThumbnailUploadData.sq", "getThumbnailUploadData",
            "SELECT $COLUMNS FROM ThumbnailUploadDataEntity") { row(it, mapper) }

    fun <T : Any> getThumbnailUploadDataForLocker(lockerId: String, mapper: (String, String, String, String, String, String, String, String?, Long) -> T): ExecutableQuery<T> =
        lockerQueries.GetThumbnailUploadDataForLockerQuery(lockerId) { row(it, mapper) }

    fun getThumbnailUploadDataForLockerCount(lockerId: String): ExecutableQuery<Long> =
        lockerQueries.GetThumbnailUploadDataForLockerCountQuery(lockerId, CursorToLongMapper)

    /**
     * Counts rows per lockerId and keeps the largest count; for example, lockers with 3, 5 and 1
     * rows give 5. On an empty table MAX yields SQL NULL, so getLong(0) returns null.
     */
    fun getThumbnailUploadDataMaxLockerCount(): Query<MaxLockerCount> = Query(395_182_604, arrayOf("ThumbnailUploadDataEntity"), driver,
        "ThumbnailUploadData.sq", "getThumbnailUploadDataMaxLockerCount",
        "SELECT MAX(count) FROM (SELECT COUNT(*) AS count FROM ThumbnailUploadDataEntity GROUP BY lockerId)") {
        MetadataAndRootTableMapper.longToEntity(it.getLong(0))
    }

    fun insertOrReplaceThumbnailUploadData(entity: ThumbnailUploadDataEntity) {
        // INSERT OR REPLACE overwrites a row that conflicts on a key instead of failing. Values
        // bind in the column-list order, indexes 0 through 8.
        driver.execute(-59_306_425, "INSERT OR REPLACE INTO ThumbnailUploadDataEntity (uniqueId, path, fileId, fileChecksum, lockerId, lockerVersion, treeId, rootFolderId, retry) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", 9) {
            bindString(0, entity.uniqueId)
            bindString(1, entity.path)
            bindString(2, entity.fileId)
            bindString(3, entity.fileChecksum)
            bindString(4, entity.lockerId)
            bindString(5, entity.lockerVersion)
            bindString(6, entity.treeId)
            bindString(7, entity.rootFolderId)
            bindLong(8, entity.retry)
        }
        notifyQueries(-59_306_425, EntityKindEmitter.thumbnailUploadDataEmitter)
    }

    /**
     * Removes every row for the locker; a lockerId with no rows deletes nothing but still
     * notifies.
     */
    fun deleteThumbnailUploadDataForLocker(lockerId: String) {
        driver.execute(1_486_950_113, "DELETE FROM ThumbnailUploadDataEntity WHERE lockerId = ?", 1) { bindString(0, lockerId) }
        notifyQueries(1_486_950_113, EntityKindEmitter.thumbnailUploadDataEmitter)
    }

    fun deleteThumbnailUploadDataForLockerAndId(lockerId: String, uniqueId: String) {
        // The two values are passed in placeholder order, lockerId then uniqueId.
        driver.execute(-1_092_615_338, "DELETE FROM ThumbnailUploadDataEntity WHERE lockerId = ? AND uniqueId = ?", 2,
            BindTwoStrings(lockerId, uniqueId))
        notifyQueries(-1_092_615_338, EntityKindEmitter.thumbnailUploadDataEmitter)
    }

    /**
     * Index 7, rootFolderId, is read without !! and may reach the mapper as null. Every other
     * column throws if it comes back null.
     */
    private fun <T> row(cursor: SqlCursor, mapper: (String, String, String, String, String, String, String, String?, Long) -> T): T =
        mapper(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3)!!, cursor.getString(4)!!,
            cursor.getString(5)!!, cursor.getString(6)!!, cursor.getString(7), cursor.getLong(8)!!)

    private companion object {
        // Shared select list whose order fixes the cursor indexes that row reads, so reordering it
        // means updating row too.
        const val COLUMNS = "uniqueId, path, fileId, fileChecksum, lockerId, lockerVersion, treeId, rootFolderId, retry"
    }
}
