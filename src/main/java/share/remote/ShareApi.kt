/*
 * Declares the Retrofit endpoints for sharing items: creating, deleting and leaving shares,
 * answering invites, temporary-user links, recipient roles, trusted keys, organization users,
 * share settings and terms acceptance. Each suspend method becomes one HTTP call, with request
 * objects sent as the body by whatever converter the Retrofit instance was built with. Many calls
 * need an X-Authorization-Timestamp header string from the caller; nothing here computes or checks
 * it. Paths have no leading slash, so they resolve against the base URL, including any path
 * segment it carries.
 */
package share.remote

import com.quarolia.common_utils.data.remote.PendingShareResponse
import com.quarolia.common_utils.data.remote.ShareOrganizationUsersResponse
import com.quarolia.common_utils.data.remote.TrustedKeyResponse
import com.quarolia.feature_share.data.remote.request.InviteRequest
import com.quarolia.feature_share.data.remote.request.LeaveRequest
import com.quarolia.feature_share.data.remote.request.ValidateEmailsRequest
import com.quarolia.feature_share.data.remote.request.create.CreateShareRequest
import com.quarolia.feature_share.data.remote.request.delete.DeleteLinkRequest
import com.quarolia.feature_share.data.remote.request.delete.DeleteShareRequest
import com.quarolia.feature_share.data.remote.request.link.RequestFilesToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.ShareFileToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.ShareLinkTermsAcceptanceRequest
import com.quarolia.feature_share.data.remote.request.link.SelreMexToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.user.ChangeReceiverRoleRequest
import com.quarolia.feature_share.data.remote.response.FetchLinkResponse
import com.quarolia.feature_share.data.remote.response.ShareCopyViaLinkResponse
import com.quarolia.feature_share.data.remote.response.ShareLinkTermsAcceptanceResponse
import com.quarolia.feature_share.data.remote.response.ShareSettingsResponse
import com.quarolia.feature_share.data.remote.response.ValidateEmailsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Internal, so only code in the same module can obtain an instance from Retrofit.create and call
 * it.
 */
internal interface ShareApi {
    @POST("v2/users/identities/items/share")
    suspend fun createShares(@Body request: List<CreateShareRequest>)

    /**
     * Retrofit's DELETE annotation rejects a body, so the generic HTTP annotation with hasBody =
     * true is needed to send the list of shares to delete.
     */
    @HTTP(method = "DELETE", path = "v2/users/identities/items/share", hasBody = true)
    suspend fun deleteShares(
        @Body request: List<DeleteShareRequest>,
        @Header("X-Authorization-Timestamp") timestamp: String,
    )

    @POST("v1/ecp/users/validate")
    suspend fun validateEmails(@Body request: ValidateEmailsRequest): ValidateEmailsResponse

    /**
     * Writes to the same key path that getTermsAcceptance reads, whereas saveTermsAcceptance posts
     * to the kv collection path without the key in the URL.
     */
    @PUT("v1/storage/kv/agree_share_copy_terms_of_service_b2c")
    suspend fun acceptTermsOfService(@Body request: ShareLinkTermsAcceptanceRequest)

    @GET("v1/users/self/temporary-users-links")
    suspend fun fetchTemporaryLinks(
        @Query("object_id") objectId: String,
        @Query("type") type: String,
    ): List<FetchLinkResponse>

    /**
     * Binding a List to the emails[] name repeats the parameter once per element, so two items e1
     * and e2 give emails[]=e1&emails[]=e2, and an empty list adds nothing.
     */
    @GET("v1/users/validate-emails")
    suspend fun checkEmailsExist(@Query("emails[]") emails: List<String>): ValidateEmailsResponse

    @POST("v2/users/self/request-folders")
    suspend fun requestFilesFromTemporaryUser(
        @Body request: RequestFilesToTemporaryUserRequest,
        @Header("X-Authorization-Timestamp") timestamp: String,
    ): ShareCopyViaLinkResponse

    @GET("v1/organizations/self/users")
    suspend fun getOrganizationUsers(): List<ShareOrganizationUsersResponse>

    @GET("v1/storage/kv/agree_share_copy_terms_of_service_b2c")
    suspend fun getTermsAcceptance(): ShareLinkTermsAcceptanceResponse

    @GET("v2/users/identities/trust/keys")
    suspend fun getTrustedKeys(@Query("emails[]") emails: List<String>): List<TrustedKeyResponse>

    @POST("v2/users/temporary/shares")
    suspend fun selreMexWithTemporaryUser(
        @Body request: SelreMexToTemporaryUserRequest,
        @Header("X-Authorization-Timestamp") timestamp: String,
    ): ShareCopyViaLinkResponse

    @POST("v1/storage/kv")
    suspend fun saveTermsAcceptance(@Body request: ShareLinkTermsAcceptanceRequest)

    @POST("v2/users/identities/items/shares/accept")
    suspend fun acceptShareInvites(
        @Body request: InviteRequest,
        @Header("X-Authorization-Timestamp") timestamp: String,
    )

    @POST("v2/users/temporary/items")
    suspend fun shareFileWithTemporaryUser(
        @Body request: ShareFileToTemporaryUserRequest,
        @Header("X-Authorization-Timestamp") timestamp: String,
    ): ShareCopyViaLinkResponse

    /**
     * The identityKeyId argument is substituted into the path and URL-encoded, because the Path
     * annotation leaves encoded at false.
     */
    @PATCH("v1/users/self/identities/{identityKeyId}/permissions")
    suspend fun changeReceiverRole(
        @Path("identityKeyId") identityKeyId: String,
        @Body request: ChangeReceiverRoleRequest,
        @Header("X-Authorization-Timestamp") timestamp: String,
    )

    /**
     * Returning Response<Unit> means a non-2xx reply does not throw, so the caller must read the
     * status code; the other methods throw HttpException in that case.
     */
    @HTTP(method = "DELETE", path = "v1/users/temporary", hasBody = true)
    suspend fun deleteTemporaryLink(
        @Body request: DeleteLinkRequest,
        @Header("X-Authorization-Timestamp") timestamp: String,
    ): Response<Unit>

    @POST("v2/users/identities/items/shares/reject")
    suspend fun rejectShareInvites(
        @Body request: InviteRequest,
        @Header("X-Authorization-Timestamp") timestamp: String,
    )

    /**
     * The Int and Boolean arguments are written as text, so withKeys = true sends with_keys=true.
     */
    @GET("v2/users/identities/items/shares")
    suspend fun fetchPendingShares(
        @Query("sharer_user_id") sharerUserId: Int,
        @Query("type") type: String,
        @Query("with_keys") withKeys: Boolean,
    ): List<PendingShareResponse>

    @HTTP(method = "DELETE", path = "v2/users/identities/items/share/all", hasBody = true)
    suspend fun leaveShares(
        @Body request: List<LeaveRequest>,
        @Header("X-Authorization-Timestamp") timestamp: String,
    )

    /**
     * When organizationUUID is null, Retrofit leaves organization_uuid out of the URL entirely
     * instead of sending an empty value.
     */
    @GET("v1/ecp/settings")
    suspend fun fetchShareSettings(
        @Header("X-Authorization-Action-Signature") signature: String,
        @Header("X-Authorization-Timestamp") timestamp: String,
        @Query("organization_uuid") organizationUUID: String?,
    ): ShareSettingsResponse
}
