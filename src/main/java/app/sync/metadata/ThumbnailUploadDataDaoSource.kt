/*
 * Adapts ThumbnailUploadDataDao to the ThumbnailUploadDataSource interface, holding no state of
 * its own. Each of the seven operations is forwarded to the same-named DAO method with its
 * arguments unchanged.
 */
package app.sync.metadata

import com.quarolia.domain.dao.ThumbnailUploadDataDao
import com.quarolia.domain.model.sync.ThumbnailUploadData

class ThumbnailUploadDataDaoSource(
    private val thumbnailUploadDataDao: ThumbnailUploadDataDao,
) : ThumbnailUploadDataSource {
    override fun insertOrReplaceThumbnailUploadData(thumbnailUploadData: ThumbnailUploadData) {
        // The override declares no return type, so it returns Unit, and the DAO call must return
        // Unit too; the return keyword therefore changes nothing.
        return thumbnailUploadDataDao.insertOrReplaceThumbnailUploadData(thumbnailUploadData)
    }

    override fun getThumbnailUploadData(): List<ThumbnailUploadData> {
        return thumbnailUploadDataDao.getThumbnailUploadData()
    }

    override fun deleteThumbnailUploadDataForLocker(lockerId: String) {
        thumbnailUploadDataDao.deleteThumbnailUploadDataForLocker(lockerId)
    }

    override fun deleteThumbnailUploadDataForLockerAndId(lockerId: String, uniqueId: String) {
        thumbnailUploadDataDao.deleteThumbnailUploadDataForLockerAndId(lockerId, uniqueId)
    }

    /**
     * Both counts are Long, as the DAO gives them. This one takes no locker id, unlike the
     * per-locker count below.
     */
    override fun getThumbnailUploadDataMaxLockerCount(): Long {
        return thumbnailUploadDataDao.getThumbnailUploadDataMaxLockerCount()
    }

    override fun getThumbnailUploadDataForLockerCount(lockerId: String): Long {
        return thumbnailUploadDataDao.getThumbnailUploadDataForLockerCount(lockerId)
    }

    override fun getThumbnailUploadDataForLocker(lockerId: String): List<ThumbnailUploadData> {
        return thumbnailUploadDataDao.getThumbnailUploadDataForLocker(lockerId)
    }
}
