package items.repository

import com.quarolia.selsanix.remote.response.item.ItemResponse
import kotlinx.serialization.Serializable

/**
 * The user's request folders as the backend lists them (v2/users/self/request-folders): each locker that a request link
 * received files for, with the request catalogs filed under it and, under each catalog, the trees of the uploaded files.
 */
@Serializable
data class ItemsRequest(val folders: List<RequestLockerItems> = emptyList())

/** A locker with its request catalogs. */
@Serializable
data class RequestLockerItems(val item: ItemResponse, val children: List<RequestCatalogItems> = emptyList())

/** A request catalog with the trees filed under it. */
@Serializable
data class RequestCatalogItems(val item: ItemResponse, val children: List<ItemResponse> = emptyList())
