/*
 * Fetches user details from the v1/users/self endpoint in one GET.
 */
package app.remote.api

import com.quarolia.selsanix.remote.response.UserDetailsResponse
import retrofit2.http.GET

interface UserApi {
    @GET("v1/users/self")
    suspend fun getUserDetails(): UserDetailsResponse
}
