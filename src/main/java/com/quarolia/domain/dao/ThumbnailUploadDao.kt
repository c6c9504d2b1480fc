/*
 * Keeps thumbnail upload records per locker, with list, count, insert and per-locker delete, all
 * as non-suspend calls.
 */
package com.quarolia.domain.dao

import com.quarolia.domain.model.sync.ThumbnailUploadData

interface ThumbnailUploadDao {

    fun getThumbnailUploadDataForLocker(lockerId: String): List<ThumbnailUploadData>

    fun getThumbnailUploadDataForLockerCount(lockerId: String): Long

    fun insertThumbnailUploadData(thumbnailUploadData: ThumbnailUploadData)

    fun deleteThumbnailUploadDataForLocker(lockerId: String)
}
