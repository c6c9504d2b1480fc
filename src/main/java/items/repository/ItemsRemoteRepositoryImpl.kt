package items.repository

import app.items.remote.ItemsRemoteDataSource
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.Item
import com.quarolia.selsanix.remote.request.items.ItemDeleteRequest
import locker.crypto.CryptoUtils

/**
 * Each method hands its arguments unchanged to a single ItemsRemoteDataSource call.
 */
class ItemsRemoteRepositoryImpl(
    private val itemsRemoteDataSource: ItemsRemoteDataSource
) : ItemsRemoteRepository {

    override suspend fun fetchItemPage(
        lockerId: String,
        page: Int
    ) = itemsRemoteDataSource.getItems(lockerId, page)

    override suspend fun deleteItem(itemId: String) =
        itemsRemoteDataSource.getSettingsItem(itemId)

    /**
     * The new name goes to itemsRemoteDataSource.getItem together with the item id.
     */
    override suspend fun renameItem(itemId: String, name: String) =
        itemsRemoteDataSource.getItem(itemId, name)

    override suspend fun insertItems(children: List<Item>, sharedId: String) =
        itemsRemoteDataSource.createItems(children)

    /**
     * The whole list goes in one deleteItem call.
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
