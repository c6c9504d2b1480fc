/*
 * Requests upload and download URLs, records completed uploads, deletes uploaded objects by id or
 * by locker, and reads the quota.
 */
package app.remote.api

import com.quarolia.selsanix.remote.request.CompleteUploadRequest
import com.quarolia.selsanix.remote.request.DownloadsRequest
import com.quarolia.selsanix.remote.request.PrepareUploadRequest
import com.quarolia.selsanix.remote.response.CompleteUploadResponse
import com.quarolia.selsanix.remote.response.DownloadsResponse
import com.quarolia.selsanix.remote.response.PrepareUploadResponse
import com.quarolia.selsanix.remote.response.QuotaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface UploadApi {

    @POST("v1/urls/uploads")
    suspend fun prepareUpload(@Body request: PrepareUploadRequest): PrepareUploadResponse

    @POST("v1/urls/downloads")
    suspend fun requestDownloads(@Body request: DownloadsRequest): DownloadsResponse

    @POST("v1/uploaded-objects")
    suspend fun completeUpload(@Body request: CompleteUploadRequest): CompleteUploadResponse

    /**
     * object_ids is a single String, so several ids have to be combined by the caller into one
     * value.
     */
    @HTTP(method = "DELETE", path = "v1/uploaded-objects", hasBody = true)
    suspend fun deleteObjects(@Query("object_ids") objectIds: String): Response<Unit>

    /**
     * Uses the same DELETE path as deleteObjects. It differs only in sending locker_id instead of
     * object_ids.
     */
    @HTTP(method = "DELETE", path = "v1/uploaded-objects", hasBody = true)
    suspend fun deleteLocker(@Query("locker_id") lockerId: String): Response<Unit>

    @GET("v1/quotas/self")
    suspend fun getQuota(): QuotaResponse
}
