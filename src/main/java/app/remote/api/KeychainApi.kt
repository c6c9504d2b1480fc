/*
 * Fetches keychains filtered by the integer passed as the users_keychains.active query value.
 */
package app.remote.api

import com.quarolia.selsanix.remote.response.identity.KeychainResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface KeychainApi {
    @GET("v1/users/keychains")
    suspend fun getKeychains(@Query("filters[users_keychains.active]") filter: Int): List<KeychainResponse>
}
