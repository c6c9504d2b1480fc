/*
 * Declares the suspending remote operations on an identity's items: update, delete, fetch one,
 * fetch a page, create and fetch settings items; ItemsRemoteDataSourceImpl fulfils it through
 * IdentityItemApi.
 */
package app.items.remote

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.Item
import com.quarolia.selsanix.remote.request.items.ItemDeleteRequest
import com.quarolia.selsanix.remote.response.item.ItemResponse
import com.quarolia.selsanix.remote.response.item.ItemsResponse
import locker.crypto.CryptoUtils

interface ItemsRemoteDataSource {
    /**
     * The target string is used both when building each update request and as an argument to the
     * API call.
     */
    suspend fun updateItem(items: List<Item>, identity: Identity, selectedKeys: CryptoUtils, target: String)
    suspend fun deleteItem(ids: List<ItemDeleteRequest>, id: String)
    suspend fun getItem(identityId: String, itemId: String): ItemResponse
    suspend fun createItems(list: List<Item>)
    /**
     * Results come one page at a time; the settings fetch takes no page.
     */
    suspend fun getItems(identityId: String, page: Int): ItemsResponse
    suspend fun getSettingsItem(identityId: String): ItemsResponse
}
