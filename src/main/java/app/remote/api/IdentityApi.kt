/*
 * Creates, lists and updates user identities through Retrofit. The update call sends a
 * caller-built X-Authorization-Timestamp header along with the request body.
 */
package app.remote.api

import com.quarolia.selsanix.remote.request.identity.IdentityUpdateRequest
import com.quarolia.selsanix.remote.response.identity.IdentityResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface IdentityApi {
    @POST("v2/users/identities")
    suspend fun createIdentity(@Body identityResponse: IdentityResponse)

    @PUT("v3/users/identities")
    suspend fun updateIdentity(
        @Body identityUpdateRequest: IdentityUpdateRequest,
        @Header("X-Authorization-Timestamp") timestamp: String
    )

    /**
     * Returns every identity as a list, which may be empty.
     */
    @GET("v2/users/identities")
    suspend fun getIdentity(): List<IdentityResponse>
}
