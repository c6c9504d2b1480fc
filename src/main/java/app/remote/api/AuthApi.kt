/*
 * Declares the Retrofit endpoints for sign-in: token exchange, login form URL, the current user
 * and its services, MFA status, trusted tokens and logout. Suspend calls that return a plain type
 * throw on a non-2xx status. The logout that returns Response instead hands the status back for
 * the caller to check.
 */
package app.remote.api

import com.quarolia.selsanix.remote.request.token.LoginFormUrlRequest
import com.quarolia.selsanix.remote.request.token.TokenRequest
import com.quarolia.selsanix.remote.response.token.CurrentUserToken
import com.quarolia.selsanix.remote.response.token.LoginFormUrlResponse
import com.quarolia.selsanix.remote.response.token.MFAStateResponse
import com.quarolia.selsanix.remote.response.token.TokenResponse
import com.quarolia.selsanix.remote.response.token.TrustedTokenResponse
import com.quarolia.selsanix.remote.response.user.CurrentUserResponse
import com.quarolia.selsanix.remote.response.user.CurrentUserServicesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {
    @GET("v1/users/services")
    suspend fun getServices(): List<CurrentUserServicesResponse>

    @POST("v2/users/oauth/token")
    suspend fun requestToken(@Body request: TokenRequest): TokenResponse

    @GET("v2/users/current")
    suspend fun getCurrentUser(): CurrentUserResponse

    @POST("v1/users/oauth/login")
    suspend fun requestLoginForm(@Body loginFormUrlRequest: LoginFormUrlRequest): LoginFormUrlResponse

    /**
     * The leading slash resolves this path against the host root, so any path segment in the base
     * URL is dropped for this call.
     */
    @GET("/v1/users/tokens/self")
    suspend fun getCurrentUserToken(): CurrentUserToken

    /**
     * The Authorization header value is passed explicitly as a parameter on this request.
     */
    @POST("v1/users/oauth/logout")
    suspend fun logoutWithAuthorization(@Header("Authorization") header: String)

    @GET("v1/users/oauth/mfa/status")
    suspend fun getMFAState(): MFAStateResponse

    @POST("v1/users/oauth/tokens/trusted")
    suspend fun getTrustedToken(): TrustedTokenResponse

    @POST("v1/users/oauth/logout")
    suspend fun logout(): Response<Unit>
}
