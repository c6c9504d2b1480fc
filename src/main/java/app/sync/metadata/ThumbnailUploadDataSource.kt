/*
 * Declares the seven synchronous thumbnail upload operations that ThumbnailUploadDataDaoSource
 * implements over the DAO and ThumbnailUploadDataRepositoryImpl calls. They are keyed by locker
 * id, and one delete also takes a uniqueId.
 */
package app.sync.metadata

import com.quarolia.domain.model.sync.ThumbnailUploadData

interface ThumbnailUploadDataSource {

    fun insertOrReplaceThumbnailUploadData(thumbnailUploadData: ThumbnailUploadData)
    fun getThumbnailUploadData(): List<ThumbnailUploadData>
    fun deleteThumbnailUploadDataForLocker(lockerId: String)
    fun deleteThumbnailUploadDataForLockerAndId(lockerId: String, uniqueId: String)
    fun getThumbnailUploadDataMaxLockerCount(): Long
    fun getThumbnailUploadDataForLockerCount(lockerId: String): Long
    fun getThumbnailUploadDataForLocker(lockerId: String): List<ThumbnailUploadData>
}
