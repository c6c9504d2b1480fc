/*
 * Implements the remote repository by forwarding each call unchanged to the remote data source,
 * under different names in places. fetchItemPage maps to getItems, insertItems to createItems,
 * deleteItems to deleteItem, and syncItems to updateItem, which receives only the non-null items.
 * No call adds caching, retries or error handling, so failures from the data source reach the
 * caller as they are.
 */
package items.repository

import app.items.remote.ItemsRemoteDataSource
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.Item
import com.quarolia.selsanix.remote.request.items.ItemDeleteRequest
import locker.crypto.CryptoUtils

class ItemsRemoteRepositoryImpl(
    private val itemsRemoteDataSource: ItemsRemoteDataSource
) : ItemsRemoteRepository {

    override suspend fun fetchItemPage(
        identityId: String,
        page: Int
    ) = itemsRemoteDataSource.getItems(identityId, page)

    override suspend fun getSettingsItem(identityId: String) =
        itemsRemoteDataSource.getSettingsItem(identityId)

    override suspend fun getItem(identityId: String, itemId: String) =
        itemsRemoteDataSource.getItem(identityId, itemId)

    override suspend fun insertItems(children: List<Item>, sharedId: String) =
        itemsRemoteDataSource.createItems(children)

    /**
     * The single timestamp covers the whole batch of delete requests.
     */
    override suspend fun deleteItems(children: List<ItemDeleteRequest>, timestamp: String) =
        itemsRemoteDataSource.deleteItem(children, timestamp)

    /**
     * Null entries are dropped.
     */
    override suspend fun syncItems(
        children: List<Item?>,
        identity: Identity,
        cryptoUtils: CryptoUtils,
        userId: String
    ) = itemsRemoteDataSource.updateItem(children.filterNotNull(), identity, cryptoUtils, userId)
}
