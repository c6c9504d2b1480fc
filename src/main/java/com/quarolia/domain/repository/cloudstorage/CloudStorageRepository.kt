/*
 * Declares suspending cloud storage calls: quota lookup, batch upload preparation and completion,
 * download URL requests, and deletion of selected objects or whole lockers.
 */
package com.quarolia.domain.repository.cloudstorage

import com.quarolia.domain.model.Quota
import com.quarolia.domain.model.sync.CompleteUpload
import com.quarolia.domain.model.sync.CompleteUploadParameters
import com.quarolia.domain.model.sync.DownloadItem
import com.quarolia.domain.model.sync.UploadItem
import com.quarolia.domain.model.sync.UploadParameters

interface CloudStorageRepository {
    suspend fun getQuota(): Quota
    suspend fun prepareUpload(parameters: List<UploadParameters>): List<UploadItem>
    suspend fun completeUpload(parameters: List<CompleteUploadParameters>): CompleteUpload
    /**
     * Callers may omit lockerId and pass only objectIds, because lockerId has a default.
     */
    suspend fun requestDownloadUrls(lockerId: String = "", objectIds: List<String>): List<DownloadItem>
    suspend fun deleteLocker(lockerId: String)
    /**
     * Unlike deleteLocker, this takes a list of object ids to remove within the given locker.
     */
    suspend fun delete(lockerId: String, objectIds: List<String>)
}
