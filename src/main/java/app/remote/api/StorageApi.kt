/*
 * Wraps a key-value store. It can read one key or all of them, and create, patch or delete an
 * entry, with the key placed in the URL path.
 */
package app.remote.api

import com.quarolia.selsanix.remote.request.storage.StoragePatchValueRequest
import com.quarolia.selsanix.remote.request.storage.StorageValueRequest
import com.quarolia.selsanix.remote.response.storage.StorageValueResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface StorageApi {
    /**
     * Retrofit URL-encodes the key before putting it into the path.
     */
    @GET("v1/storage/kv/{key}")
    suspend fun getStorageValue(@Path("key") key: String): StorageValueResponse

    @GET("v1/storage/kv")
    suspend fun getStorageValues(): List<StorageValueResponse>

    @POST("v1/storage/kv")
    suspend fun createStorageValue(@Body request: StorageValueRequest): StorageValueResponse

    @PATCH("v1/storage/kv/{key}")
    suspend fun patchStorageValue(
        @Path("key") key: String,
        @Body body: StoragePatchValueRequest
    ): StorageValueResponse

    /**
     * Delete returns Response, so a non-2xx status is returned to the caller instead of being
     * thrown as it is by the other calls.
     */
    @DELETE("v1/storage/kv/{key}")
    suspend fun deleteStorageValue(@Path("key") key: String): Response<ResponseBody>
}
