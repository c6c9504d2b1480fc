/*
 * Contract for building a LockerItem from one item response. It uses the full response list, the
 * locker, the root item, keys that are already decrypted, and a suspend callback f that yields a
 * tree and keys for a related response. A null result means no item was built.
 */
package app.sync.v3

import com.quarolia.domain.model.items.RootItem
import com.quarolia.domain.model.locker.Locker
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.selsanix.remote.response.item.ItemResponse

interface V3Handler {
    suspend fun getLockerItemV3(itemResponseList: List<ItemResponse>,
                                itemResponse: ItemResponse,
                                locker: Locker,
                                rootItem: RootItem,
                                f: suspend (ItemResponse) -> Pair<Tree, DecryptedItemKeys>,
                                decryptedItemKeys: DecryptedItemKeys): LockerItem?
}
