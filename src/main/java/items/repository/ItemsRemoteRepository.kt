/*
 * Declares the server-side item calls: fetching a page, the settings item or a single item by
 * identity id, creating items in a batch, deleting a batch under one timestamp, and updating items
 * with the identity, crypto helper and user id.
 */
package items.repository

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.Item
import com.quarolia.selsanix.remote.request.items.ItemDeleteRequest
import com.quarolia.selsanix.remote.response.item.ItemResponse
import com.quarolia.selsanix.remote.response.item.ItemsResponse
import locker.crypto.CryptoUtils

/**
 * Server-side item operations for lockers; results come back as the server's item responses.
 */
interface ItemsRemoteRepository {

    /**
     * page selects which slice of the identity's items the server returns.
     */
    suspend fun fetchItemPage(
        identityId: String,
        page: Int,
    ): ItemsResponse

    suspend fun getSettingsItem(
        identityId: String,
    ): ItemsResponse

    suspend fun getItem(
        identityId: String,
        itemId: String
    ): ItemResponse

    suspend fun insertItems(
        children: List<Item>,
        sharedId: String,
    )

    suspend fun deleteItems(children: List<ItemDeleteRequest>, timestamp: String)

    /**
     * children may contain nulls; the shown implementation drops them before sending.
     */
    suspend fun syncItems(
        children: List<Item?>,
        identity: Identity,
        cryptoUtils: CryptoUtils,
        userId: String,
    )
}
