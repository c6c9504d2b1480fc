/*
 * Builds a LockerItem for one item response. It finds the response whose key points at that item
 * as a folder, loads that response's tree and keys through the caller's callback, and derives
 * size, entry count and update date from the tree. Both responses are mapped with ItemMapper.
 * Share state comes from the item response and the current user, and the locker supplies identity,
 * keys and shard URL.
 */
package app.sync.v3

import mapping.ItemMapper
import extensions.lastUpdatedAt
import com.quarolia.domain.errors.EmptyShardUrlException
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.model.items.RootItem
import com.quarolia.domain.model.locker.Locker
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.util.formatAsFileSize
import com.quarolia.domain.util.formatDate
import com.quarolia.domain.util.parseDate
import com.quarolia.selsanix.remote.response.item.ItemResponse
import com.quarolia.selsanix.remote.response.item.getAccessRole
import com.quarolia.selsanix.remote.response.item.getSharedEmails
import com.quarolia.selsanix.remote.response.item.isShareOwner
import com.quarolia.selsanix.remote.response.item.isShareRead

class V3HandlerImpl(private val base64: CBase64,
                    private val userRepository: UserRepository): V3Handler {
  override suspend fun getLockerItemV3(itemResponseList: List<ItemResponse>,
                                       itemResponse: ItemResponse,
                                       locker: Locker,
                                       rootItem: RootItem,
                                       f: suspend (ItemResponse) -> Pair<Tree, DecryptedItemKeys>
                                       ,decryptedItemKeys: DecryptedItemKeys): LockerItem? {

    // Picks the first response whose item key, or else whose first key, has a folderId equal to
    // this item's id. List order decides between several matches, and with no match the method
    // returns null before f is called.
    val parentItem = itemResponseList.firstOrNull {
      it.itemKey?.folderId == itemResponse.itemId || it.keys.firstOrNull()?.folderId == itemResponse.itemId
    } ?: return null

    // f runs before the shard URL check, so its work happens even when the method then throws. Its
    // keys become decryptedItemKeys on the result, while the passed keys become decryptedKeys.
    val (tree, keys) = f(parentItem)

    // Sums the sizes of entries that are not deleted. For example, sizes 100, 50 (deleted) and 25
    // give 125, and an empty tree gives 0.
    val size: Long = tree.tree.fold(0) { acc, treeV2Item ->
      if (!treeV2Item.isDeleted()) acc + treeV2Item.size else acc
    }

    // Later of the tree's and the locker's dates when both exist, otherwise whichever is present
    val updatedAtString = if (lastUpdatedAt(tree).isNotEmpty() && !locker.updatedAt.isNullOrEmpty()) {
      // Only this branch reformats the date: the later parsed value is divided by 1000 before
      // formatDate. The other branches return the stored string unchanged.
      formatDate(maxOf(parseDate(lastUpdatedAt(tree)), parseDate(locker.updatedAt.orEmpty())) / 1000)
    } else if (lastUpdatedAt(tree).isNotEmpty()) {
      lastUpdatedAt(tree)
    } else if (!locker.updatedAt.isNullOrEmpty()) {
      locker.updatedAt.orEmpty()
    } else ""

    // Entries with a non-empty path that contains no '/'
    val itemCount = tree.tree.count { it.path.isNotEmpty() && !it.path.contains("/") }

    // Only null throws EmptyShardUrlException; an empty string is passed through.
    val shardUrl = locker.shardUrl ?: throw EmptyShardUrlException

    val itemMapper = ItemMapper
    val item = itemMapper.mapToItem(itemResponse, base64)
    val parentItemMapper = ItemMapper
    val lockerItem = parentItemMapper.mapToItem(parentItem, base64)

    // Share flags, emails and role come from the item response, not the parent, and sharedEmails
    // depends on the local current user.
    val isShared = itemResponse.isShareRead()
    val isSharedOwner = itemResponse.isShareOwner()
    val localCurrentUser = userRepository.getLocalCurrentUser()
    val sharedEmails = itemResponse.getSharedEmails(localCurrentUser)
    val role = itemResponse.getAccessRole()

    return LockerItem(
            id = locker.itemId,
            name = locker.name.orEmpty(),
            version = locker.configVersion,
            updatedAtString = updatedAtString,
            itemCount = itemCount,
            size = size,
            sizeInFormat = formatAsFileSize(size),
            tree = tree,
            keys = locker.keys,
            markedForDeletion = locker.markedForDeletion,
            cryptoVersion = locker.cryptoVersion,
            shardUrl = shardUrl,
            decryptedKeys = decryptedItemKeys,
            decryptedItemKeys = keys,
            itemData = item,
            parentItem = lockerItem,
            shared = isShared,
            shareOwner = isSharedOwner,
            role = role,
            sharedEmails = sharedEmails,
            groupTitle = locker.groupTitle,
            groupKey = locker.groupKey
    )
  }
}
