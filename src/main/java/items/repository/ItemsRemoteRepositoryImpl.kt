package items.repository

import app.items.remote.ItemsRemoteDataSource
import com.quarolia.domain.model.identity.Identity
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
        itemsRemoteDataSource.deleteItemById(itemId)

    /**
     * The new name goes to itemsRemoteDataSource.getItem together with the item id.
     */
    override suspend fun renameItem(itemId: String, name: String) =
        itemsRemoteDataSource.getItem(itemId, name)

    override suspend fun insertItems(children: List<ItemEntity>, sharedId: String) =
        itemsRemoteDataSource.createItems(children, sharedId)

    /**
     * The whole list goes in one deleteItem call.
     */
    override suspend fun deleteItems(children: List<ItemEntity>) =
        itemsRemoteDataSource.deleteItem(children)

    /**
     * The list passes on as is, null entries included.
     */
    override suspend fun syncItems(
        children: List<ItemEntity?>,
        identity: Identity,
        cryptoUtils: CryptoUtils,
        userId: String
    ) = itemsRemoteDataSource.updateItem(children, identity, cryptoUtils, userId)
}
