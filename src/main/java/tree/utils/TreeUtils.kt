/*
 * Declares two suspend operations on trees: replacing a stored tree's icons, and decrypting a tree
 * item into the tree plus its keys.
 */
package tree.utils

import com.quarolia.domain.model.items.RootItem
import com.quarolia.domain.model.locker.Icons
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.selsanix.remote.response.item.ItemResponse

interface TreeUtils {
    suspend fun updateTreeIcons(
        itemId: String,
        vWhitelist: String,
        name: String,
        icons: Icons,
        getRootItem: suspend () -> RootItem?
    )
    /**
     * The root item is passed as a suspend supplier, so an implementation can skip fetching it
     * when it is not needed.
     */
    suspend fun decryptCurrentTree(
        name: String,
        identityId: String,
        item: ItemResponse,
        getRootItem: suspend () -> RootItem?
    ): Pair<Tree, DecryptedItemKeys>
}
