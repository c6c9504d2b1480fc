/*
 * Reads and writes the items stored under an identity. It covers batch create, update and delete,
 * single and type-filtered lookups, paged listing and request folders. Update and delete carry an
 * X-Authorization-Timestamp header from the caller. The read calls take identity_id and
 * with_secrets as query parameters.
 */
package app.remote.api

import com.quarolia.selsanix.remote.request.items.ItemDeleteRequest
import com.quarolia.selsanix.remote.request.items.ItemRequest
import com.quarolia.selsanix.remote.request.items.ItemUpdateRequest
import com.quarolia.selsanix.remote.response.item.ItemResponse
import com.quarolia.selsanix.remote.response.item.ItemsResponse
import items.repository.ItemsRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IdentityItemApi {
    @POST("v2/users/identities/items")
    suspend fun createItems(@Body request: List<ItemRequest>)

    @HTTP(method = "DELETE", path = "v3/users/identities/items", hasBody = true)
    suspend fun deleteItems(
        @Body request: List<ItemDeleteRequest>,
        @Header("X-Authorization-Timestamp") timestamp: String,
    )

    @GET("v2/users/identities/items/{itemId}")
    suspend fun getItem(
        @Path("itemId") itemId: String,
        @Query("identity_id") identityId: String,
        @Query("with_secrets") withSecrets: Boolean
    ): ItemResponse

    /**
     * A List query value repeats the parameter. For example, types a and b produce
     * type[]=a&type[]=b.
     */
    @GET("v2/users/identities/items")
    suspend fun getItems(
        @Query("identity_id") identityId: String,
        @Query("with_secrets") withSecrets: Boolean,
        @Query("type[]") itemTypes: List<String>
    ): ItemsResponse

    /**
     * Same path as getItems with an added page number. The list named emails fills the type[]
     * filter.
     */
    @GET("v2/users/identities/items")
    suspend fun getItemsPage(
        @Query("identity_id") identityId: String,
        @Query("page") page: Int,
        @Query("with_secrets") withSecrets: Boolean,
        @Query("type[]") emails: List<String>
    ): ItemsResponse

    @PUT("v3/users/identities/items")
    suspend fun updateItems(
        @Body request: List<ItemUpdateRequest>,
        @Header("X-Authorization-Timestamp") timestamp: String
    )

    /** The lockers that request links received files for, with their request catalogs and trees. */
    @GET("v2/users/self/request-folders")
    suspend fun getRequestFolders(): ItemsRequest
}
