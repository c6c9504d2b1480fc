/*
 * Declares Retrofit suspend endpoints for an identity: paging its groups, fetching one item, and
 * sharing or unsharing items in bulk. Each response is converted into the declared type.
 */
package app.api

import request.AddGroupMembersRequest
import sync.SyncItem
import group.key.response.GroupItemResponse
import group.key.response.IdentityGroupsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IdentitiesApi {

    /**
     * Retrofit leaves a null searchQuery out of the URL, so an unfiltered request sends only page,
     * limit, sort_by and order.
     */
    @GET("/v1/users/self/identities/{identityId}/groups")
    suspend fun listIdentityGroups(
        @Path("identityId") identityId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sort_by") sortBy: String,
        @Query("order") order: String,
        @Query("search") searchQuery: String?,
    ): IdentityGroupsResponse

    @GET("/v2/users/identities/items/{itemId}")
    suspend fun getIdentityItem(
        @Path("itemId") groupId: String,
        @Query("identity_id") identityId: String,
        @Query("with_secrets") withSecrets: Boolean,
    ): GroupItemResponse

    @POST("/v2/users/identities/items/share")
    suspend fun shareIdentityItems(
        @Body request: List<AddGroupMembersRequest>,
    )

    @HTTP(method = "DELETE", path = "/v2/users/identities/items/share", hasBody = true)
    suspend fun unshareIdentityItems(
        @Body request: List<SyncItem>,
        @Header("X-Authorization-Timestamp") timestamp: String,
    )
}
