package items.repository

import com.quarolia.selsanix.remote.response.item.ItemsResponse

/**
 * Reads the user's items from the server.
 */
interface ItemRemoteSource {
    /**
     * Fetches all items the user can reach, with their keys and rights.
     */
    suspend fun fetchItems(): ItemsResponse
}
