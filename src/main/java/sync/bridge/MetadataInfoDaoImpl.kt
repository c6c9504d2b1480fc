/*
 * Stores and reads locker metadata through the generated queries, mapping each domain MetadataInfo
 * to a row entity and back.
 */
package sync.bridge

import app.sheet.SheetActions
import app.sync.MetadataInfoEntity
import com.quarolia.domain.dao.MetadataInfoDao
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.sync.MetadataInfo

/**
 * Metadata entries per locker in MetadataInfoEntity; the type is stored by its enum name and
 * isDeleted as 0 or 1.
 */
class MetadataInfoDaoImpl(db: SheetActions) : MetadataInfoDao {

    /**
     * The query object is taken once from db and used by every method.
     */
    private val queries = db.metadataInfoQueries

    /**
     * The fields go into MetadataInfoEntity by position, so their order must match its
     * constructor.
     */
    override fun insertMataDataInfo(metadataInfo: MetadataInfo) = with(metadataInfo) {
        queries.insertMetadataInfo(
            MetadataInfoEntity(id, checksum, modtime, path, size, type.name, if (isDeleted) 1L else 0L, iv, key, tag, url,
                lockerId, uploadId, thumbKey, thumbIv, thumbTag, thumbUrl)
        )
    }

    /**
     * Rows map back by position too, and the MetadataInfo constructor takes checksum before id and
     * the thumbnail fields in a different order from the entity. ContentType.valueOf throws for a
     * stored name that is not an enum value, and any isDeleted other than 0 reads as true.
     */
    override fun getMetadataInfoForLocker(lockerId: String): List<MetadataInfo> =
        queries.getMetadataInfoForLocker(lockerId) { id, checksum, modtime, path, size, type, isDeleted, iv, key, tag, url,
            lockerId_, uploadId, thumbKey, thumbIv, thumbTag, thumbUrl ->
            MetadataInfo(checksum, id, modtime, path, size, ContentType.valueOf(type), isDeleted != 0L, iv, key, tag, url,
                lockerId_, uploadId, thumbIv, thumbTag, thumbKey, thumbUrl)
        }.executeAsList()

    /**
     * executeAsOne expects the count query to return exactly one row.
     */
    override fun getMetadataInfoForLockerCount(lockerId: String): Long =
        queries.getMetadataInfoForLockerCount(lockerId).executeAsOne()

    override fun deleteMetadataInfo(id: String) = queries.deleteMetadataInfo(id)

    override fun deleteMetadataInfoForLocker(lockerId: String) = queries.deleteMetadataInfoForLocker(lockerId)
}
