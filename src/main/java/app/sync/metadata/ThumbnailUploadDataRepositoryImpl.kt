/*
 * Implements the domain ThumbnailUploadDataRepository over a ThumbnailUploadDataSource, forwarding
 * each call with the same name and arguments. Unlike SyncRepositoryImpl, none of these methods
 * suspend, so callers choose the thread the data-source work runs on.
 */
package app.sync.metadata

import com.quarolia.domain.model.sync.ThumbnailUploadData
import com.quarolia.domain.repository.ThumbnailUploadDataRepository

class ThumbnailUploadDataRepositoryImpl(private val dataSource: ThumbnailUploadDataSource) : ThumbnailUploadDataRepository {
    override fun insertOrReplaceThumbnailUploadData(thumbnailUploadData: ThumbnailUploadData) {
        dataSource.insertOrReplaceThumbnailUploadData(thumbnailUploadData)
    }

    override fun getThumbnailUploadData(): List<ThumbnailUploadData> {
        return dataSource.getThumbnailUploadData()
    }

    /**
     * This method takes only the locker id, whereas the next method also passes a uniqueId to a
     * separate data-source call.
     */
    override fun deleteThumbnailUploadDataForLocker(lockerId: String) {
        dataSource.deleteThumbnailUploadDataForLocker(lockerId)
    }

    override fun deleteThumbnailUploadDataForLockerAndId(lockerId: String, uniqueId: String) {
        dataSource.deleteThumbnailUploadDataForLockerAndId(lockerId, uniqueId)
    }

    override fun getThumbnailUploadDataMaxLockerCount(): Long {
        return dataSource.getThumbnailUploadDataMaxLockerCount()
    }

    override fun getThumbnailUploadDataForLockerCount(lockerId: String): Long {
        return dataSource.getThumbnailUploadDataForLockerCount(lockerId)
    }

    override fun getThumbnailUploadDataForLocker(lockerId: String): List<ThumbnailUploadData> {
        return dataSource.getThumbnailUploadDataForLocker(lockerId)
    }
}
