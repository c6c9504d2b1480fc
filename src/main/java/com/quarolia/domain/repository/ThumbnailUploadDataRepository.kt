/*
 * Declares synchronous storage for thumbnail upload records grouped by locker id, with counting,
 * listing, insert-or-replace, and deletion either by locker or by locker plus unique id.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.sync.ThumbnailUploadData

interface ThumbnailUploadDataRepository {
    fun getThumbnailUploadDataForLockerCount(lockerId: String): Long
    fun getThumbnailUploadDataMaxLockerCount(): Long
    fun getThumbnailUploadData(): List<ThumbnailUploadData>
    fun getThumbnailUploadDataForLocker(lockerId: String): List<ThumbnailUploadData>
    fun insertOrReplaceThumbnailUploadData(thumbnailUploadData: ThumbnailUploadData)
    fun deleteThumbnailUploadDataForLockerAndId(lockerId: String, uniqueId: String)
    fun deleteThumbnailUploadDataForLocker(lockerId: String)
}
