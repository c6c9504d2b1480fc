/*
 * Handles ThumbnailUploadData records like ThumbnailUploadDao, but adds a full list, a maximum
 * count across lockers, insert-or-replace, and removal of one entry by locker and unique id; every
 * call is non-suspend.
 */
package com.quarolia.domain.dao

import com.quarolia.domain.model.sync.ThumbnailUploadData

interface ThumbnailUploadDataDao {

    fun getThumbnailUploadData(): List<ThumbnailUploadData>
    fun getThumbnailUploadDataForLocker(lockerId: String): List<ThumbnailUploadData>
    fun getThumbnailUploadDataMaxLockerCount(): Long
    fun getThumbnailUploadDataForLockerCount(lockerId: String): Long

    fun insertOrReplaceThumbnailUploadData(thumbnailUploadData: ThumbnailUploadData)

    fun deleteThumbnailUploadDataForLocker(lockerId: String)
    fun deleteThumbnailUploadDataForLockerAndId(lockerId: String, uniqueId: String)
}
