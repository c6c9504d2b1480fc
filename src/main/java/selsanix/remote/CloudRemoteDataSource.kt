/*
 * Each call turns domain parameters into a request model, calls the API once and maps the response
 * back into domain types. A multi-part upload takes two calls: prepareUpload first, then
 * completeUpload with each part's number and ETag.
 */
package selsanix.remote

import app.remote.api.UploadApi
import com.quarolia.domain.model.Quota
import com.quarolia.domain.model.sync.CompleteUpload
import com.quarolia.domain.model.sync.CompleteUploadParameters
import com.quarolia.domain.model.sync.DownloadItem
import com.quarolia.domain.model.sync.UploadData
import com.quarolia.domain.model.sync.UploadItem
import com.quarolia.domain.model.sync.UploadParameters
import com.quarolia.domain.model.sync.UploadPart
import com.quarolia.selsanix.remote.request.CompleteUploadRequest
import com.quarolia.selsanix.remote.request.DownloadsRequest
import com.quarolia.selsanix.remote.request.PrepareUploadRequest

/**
 * The cloud-storage API behind CloudStorageRepositoryImpl: pre-signed upload and download URLs,
 * upload completion, object deletion and the quota, mapped between the domain and the wire models.
 */
class CloudRemoteDataSource(private val api: UploadApi) {

    /**
     * One request covers every upload. The response's data list gives each upload its id and its
     * parts, each with an id and a URL.
     */
    suspend fun prepareUpload(parameters: List<UploadParameters>): List<UploadItem> =
        api.prepareUpload(PrepareUploadRequest(parameters.map { PrepareUploadRequest.Upload(it.lockerId, it.sizeInBytes, it.partsCount) }))
            .data.map { upload -> UploadItem(upload.uploadId, upload.parts.map { UploadPart(it.id, it.url) }) }

    suspend fun completeUpload(parameters: List<CompleteUploadParameters>): CompleteUpload =
        CompleteUpload(
            api.completeUpload(
                CompleteUploadRequest(parameters.map { p ->
                    CompleteUploadRequest.Upload(p.lockerId, p.sizeInBytes, p.uploadId, p.completedPartUploads.map { CompleteUploadRequest.Part(it.partNumber, it.eTag) })
                }),
            ).data.map { UploadData(it.uploadId, it.uploadedObjectId) },
        )

    /**
     * Null object ids are dropped before the request, so a list of only nulls sends an empty
     * request.
     */
    suspend fun requestDownloadUrls(objectIds: List<String?>): List<DownloadItem> =
        api.requestDownloads(DownloadsRequest(objectIds.filterNotNull())).data.map { DownloadItem(it.objectId, it.downloadUrl) }

    suspend fun delete(objectIds: List<String?>) {
        // The ids go out as one comma-joined string. Any non-success status throws a plain
        // Exception naming the code, e.g. a 404 gives "Failed to delete objects [404]".
        val response = api.deleteObjects(objectIds.filterNotNull().joinToString(","))
        if (!response.isSuccessful) throw Exception("Failed to delete objects [${response.code()}]")
    }

    suspend fun deleteLocker(lockerId: String) {
        val response = api.deleteLocker(lockerId)
        if (!response.isSuccessful) throw Exception("Failed to delete locker objects [${response.code()}]")
    }

    /**
     * The quota fields are copied one to one: used, total, free, used percent and file count.
     */
    suspend fun getQuota(): Quota = api.getQuota().let { Quota(it.used, it.total, it.free, it.usedPercent, it.filesCount) }
}
