/*
 * Reads and writes the thumbnail upload queue through generated queries. Every call here is
 * blocking and runs on the caller's thread, with no dispatcher switch. Reads turn rows into domain
 * objects through thumbnailUploadDataToDomain. The single write builds an entity from the domain
 * object's fields, in column order.
 */
package sync.bridge

import app.sheet.SheetActions
import app.sync.ThumbnailUploadDataEntity
import com.quarolia.domain.dao.ThumbnailUploadDataDao
import com.quarolia.domain.model.sync.ThumbnailUploadData

/**
 * Thumbnail upload queue in ThumbnailUploadDataEntity, keyed by uniqueId.
 */
class ThumbnailUploadDataDaoImpl(db: SheetActions) : ThumbnailUploadDataDao {

    /**
     * All statements for the thumbnail queue come from this one query object; no transaction is
     * used.
     */
    private val queries = db.thumbnailUploadDataQueries

    /**
     * Returns every queued entry, across all lockers.
     */
    override fun getThumbnailUploadData(): List<ThumbnailUploadData> =
        queries.getThumbnailUploadData(::thumbnailUploadDataToDomain).executeAsList()

    override fun getThumbnailUploadDataForLocker(lockerId: String): List<ThumbnailUploadData> =
        queries.getThumbnailUploadDataForLocker(lockerId, ::thumbnailUploadDataToDomain).executeAsList()

    /** No entries give 0. */
    override fun getThumbnailUploadDataMaxLockerCount(): Long =
        queries.getThumbnailUploadDataMaxLockerCount().executeAsOne().MAX ?: 0L

    /**
     * Counts only this locker's entries; executeAsOne is safe here because a count query always
     * yields one row.
     */
    override fun getThumbnailUploadDataForLockerCount(lockerId: String): Long =
        queries.getThumbnailUploadDataForLockerCount(lockerId).executeAsOne()

    /**
     * Insert-or-replace, so writing an entry whose key already exists overwrites it, retry count
     * included, instead of adding a second row.
     */
    override fun insertOrReplaceThumbnailUploadData(thumbnailUploadData: ThumbnailUploadData) = with(thumbnailUploadData) {
        queries.insertOrReplaceThumbnailUploadData(
            ThumbnailUploadDataEntity(uniqueId, path, fileId, fileChecksum, lockerId, lockerVersion, treeId, rootFolderId, retry.toLong())
        )
    }

    /**
     * Removes every queued thumbnail for the locker at once.
     */
    override fun deleteThumbnailUploadDataForLocker(lockerId: String) = queries.deleteThumbnailUploadDataForLocker(lockerId)

    /**
     * Both keys must match, so an entry in another locker with the same uniqueId stays.
     */
    override fun deleteThumbnailUploadDataForLockerAndId(lockerId: String, uniqueId: String) =
        queries.deleteThumbnailUploadDataForLockerAndId(lockerId, uniqueId)
}
