/*
 * Moves raw bytes to and from caller-supplied URLs, where @Url replaces the base URL for the call.
 */
package app.remote.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileTransferApi {
    /**
     * With Streaming, the body is handed back without being buffered, so the caller must read and
     * close it.
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Url path: String): Response<ResponseBody>

    @PUT
    suspend fun uploadFile(
        @Header("Content-Length") size: Long,
        @Url path: String,
        @Body body: RequestBody
    ): Response<ResponseBody>
}
