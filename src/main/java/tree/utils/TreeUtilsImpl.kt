/*
 * Updates the icons of a stored tree and decrypts tree items along a key path chosen by how the
 * item is shared. For version "2.0.0", updateTreeIcons rewrites the tree directly through the v2
 * handler. Otherwise it fetches the remote item, decrypts it via decryptCurrentTree, re-encodes
 * the tree as JSON, wraps it in an updated item and syncs it. decryptCurrentTree chooses between
 * the group-share path, read-share re-encryption, vault-key decryption under the root folder key
 * pair, and merging the item's keys with the local identity. The root item supplier is invoked
 * only on the organization or shared branch.
 */
package tree.utils

import mapper.ItemMapper
import util.UuidGenerator
import kotlinx.serialization.json.Json
import v2.ItemRepositoryHandler
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.model.items.RootItem
import com.quarolia.domain.model.locker.Icons
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.selsanix.remote.response.item.ItemResponse
import com.quarolia.selsanix.remote.response.item.isSharedOnlyWithGroup
import com.quarolia.selsanix.remote.response.item.isShareRead
import items.repository.ItemRemoteSource
import items.repository.ItemsRemoteRepository
import locker.crypto.CryptoUtils

/**
 * itemsRepository serves single-item fetches and the sync. itemsHandler is used only to fetch the
 * full item list for group-shared items.
 */
class TreeUtilsImpl(
    val identityRepository: IdentityRepository,
    val v2Handler: ItemRepositoryHandler,
    val itemsRepository: ItemsRemoteRepository,
    val itemFactory: ItemFactory,
    val userRepository: UserRepository,
    val cryptoUtils: CryptoUtils,
    val base64: CBase64,
    val itemsHandler: ItemRemoteSource
) : TreeUtils {
    /**
     * Reads the current tree, replaces only its icons and writes it back. name is used both as the
     * v2 tree name and as the item id for the decrypt lookup, while itemId selects the remote item
     * to update.
     */
    override suspend fun updateTreeIcons(
        itemId: String,
        vWhitelist: String,
        name: String,
        icons: Icons,
        getRootItem: suspend () -> RootItem?
    ) {
        val identity = identityRepository.getLocalIdentity()
        // Version 2.0.0 trees are read and stored through the v2 handler
        if (vWhitelist == "2.0.0") {
            val getTree = v2Handler.getTree(name)
                .copy(icons = icons)
            // On the v2 path the serialized bytes are saved as they are, with no decrypt, item
            // factory or sync step in this method.
            val encoded = Json.encodeToString(Tree.serializer(), getTree).toByteArray()
            getTree.apply { v2Handler.saveTree(encoded, name) }
            return
        }
        // This response is used twice: once as the encrypted item to decrypt, and once as the base
        // of the update request.
        val response = itemsRepository.getItem(identity.identityId, itemId)
        val identityId = identityRepository.getLocalIdentity().identityId
        val treeAndItemKeys = decryptCurrentTree(name, identityId, response, getRootItem)
        // copy leaves every other tree field as decrypted, so only the icons differ.
        val newTree = treeAndItemKeys.first.copy(icons = icons)
        val encoded = Json.encodeToString(Tree.serializer(), newTree).toByteArray()

        val request = ItemMapper.toItem(response, base64)

        // The factory receives the new bytes, the identity, the keys recovered by decryption and
        // the mapped request, and the result is synced as a one-element batch.
        val list = listOf(
            itemFactory.updateItem(
                encoded,
                identity,
                treeAndItemKeys.second,
                request
            )
        )
        // A fresh correlation id is generated for each sync call.
        val itemSyncCorrelationId = UuidGenerator.generate()
        itemsRepository.syncItems(list, identity, cryptoUtils, itemSyncCorrelationId)
    }

    /**
     * Returns the decrypted tree with its item keys. name is the item id used to fetch the share
     * or vault item, and item is the response that is actually decrypted.
     */
    override suspend fun decryptCurrentTree(
        name: String,
        identityId: String,
        item: ItemResponse,
        getRootItem: suspend () -> RootItem?
    ): Pair<Tree, DecryptedItemKeys> {
        // Organization handling applies when the current user has an organization key, or the locker is
        // shared with the user and filed under a folder of theirs (the root folder, as the lockers list
        // opens it), and a root item exists; otherwise control falls through to the key merge below.
        (userRepository.getLocalCurrentUser().organizationKey
            ?: itemsRepository.getItem(identityId, name).takeIf { it.isShareRead() && it.itemKey?.folderId != null })?.let {
            val rootItem = getRootItem()
            // If getRootItem returns null, control leaves this block and falls through to the key
            // merge. For example, a read-shared item with a folderId but no root item is merged,
            // not re-encrypted.
            if (rootItem != null) {
                // This fetch is repeated on purpose: when an organization key is present, the
                // elvis skips the share lookup above.
                val itemResponse = itemsRepository.getItem(identityId, name)
                val privateKey = rootItem.rootFolderKeyPair.privateKey
                val publicKey = rootItem.rootFolderKeyPair.publicKey
                when {
                    // Group-only sharing is tested before read sharing, so an item matching both
                    // takes the group path.
                    itemResponse.isSharedOnlyWithGroup() -> {
                        return getGroupSharedTree(rootItem, itemResponse, item)
                    }

                    itemResponse.isShareRead() -> {
                        // The second element of the re-encryption result supplies the private key
                        // used to decrypt item.
                        val reencryptItem = cryptoUtils.reencryptItem(itemResponse, privateKey, publicKey)
                        return cryptoUtils.decryptItem(item, reencryptItem.second.decryptedItemPrivateKey)
                    }

                    else -> {
                        // Neither share case applies, so the item's vault keys are decrypted with
                        // the root folder key pair directly.
                        return cryptoUtils.decryptVaultItemKeys(item, privateKey, publicKey)
                    }
                }
            }
        }
        // Fallback when there is no organization key, no matching share, or no root item: the keys
        // are merged from item, this response and the local identity.
        val itemResponse = itemsRepository.getItem(identityId, name)
        val identity = identityRepository.getLocalIdentity()
        return cryptoUtils.mergeItemKeys(item, itemResponse, identity)
    }

    /**
     * Passes the full fetched item list, the root folder key pair and the local identity to
     * getLockerFromVaultItem. The private key in the second element of its result then decrypts
     * item.
     */
    suspend fun getGroupSharedTree(rootItem: RootItem, itemResponse: ItemResponse, item: ItemResponse): Pair<Tree, DecryptedItemKeys> {
        val itemsAndRightsResponse = itemsHandler.fetchItems()
        val privateKey = rootItem.rootFolderKeyPair.privateKey
        val publicKey = rootItem.rootFolderKeyPair.publicKey
        val identity = identityRepository.getLocalIdentity()
        val pair = cryptoUtils.getLockerFromVaultItem(
            itemResponse,
            itemsAndRightsResponse.items,
            privateKey,
            publicKey,
            identity
        )
        return cryptoUtils.decryptItem(item, pair.second.decryptedItemPrivateKey)
    }
}
