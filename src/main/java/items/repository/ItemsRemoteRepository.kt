package items.repository

import com.quarolia.domain.model.identity.Identity
import locker.crypto.CryptoUtils

/**
 * Server-side item operations for lockers; results come back as ItemEntity values.
 */
interface ItemsRemoteRepository {

    /**
     * Items are fetched one page at a time, selected by the page number.
     */
    suspend fun fetchItemPage(
        lockerId: String,
        page: Int,
    ): ResultState<PageResourceData<ItemEntity>>

    suspend fun deleteItem(
        itemId: String,
    ): ResultState<ItemEntity>

    suspend fun renameItem(
        itemId: String,
        name: String
    ): ResultState<ItemEntity>

    suspend fun insertItems(
        children: List<ItemEntity>,
        sharedId: String,
    )

    suspend fun deleteItems(children: List<ItemEntity>)

    /**
     * Entries in children may be null; identity, cryptoUtils and userId go along with the list.
     */
    suspend fun syncItems(
        children: List<ItemEntity?>,
        identity: Identity,
        cryptoUtils: CryptoUtils,
        userId: String,
    )
}
