/*
 * Walks a three-level item tree from the request (folders, their children, and each child's
 * children) and builds one RequestFolder for every grandchild. Each folder's keys are worked out
 * once: with a handler item, the folder item is re-encrypted using that item's decrypted private
 * key and public key; otherwise the folder item key is decrypted with the identity. Those keys
 * re-encrypt each child, and the child's result re-encrypts each grandchild and decrypts its
 * metadata. Errors are caught one folder at a time.
 */
package app.locker.handler

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.RequestFolder
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import items.repository.HandlerResult
import items.repository.ItemsRequest
import mapper.toItem
import kotlin.coroutines.cancellation.CancellationException

internal class FormatRequestFolderContinuation2(
    private val items: ItemsRequest,
    private val handler: HandlerResult,
    private val lockerHandler: LockerHandlerImpl,
    private val identity: Identity
) {
    /**
     * Builds one RequestFolder per grandchild item; a folder that throws anywhere is logged and
     * skipped, so earlier folders' results are kept and the call fails only when cancelled.
     */
    suspend operator fun invoke(): MutableList<RequestFolder> {
        val resultList = mutableListOf<RequestFolder>()

        // Each pass is independent: a failure stops only this folder's remaining grandchildren,
        // and entries this folder already added stay in resultList.
        for (keyMaterial in items.folders) {
            try {
                // Decrypt item key (all branches produce a Pair)
                val decryptedItemKeyResult: Pair<*, DecryptedItemKeys> =
                    handler.item?.let { e ->
                        val decrypted = lockerHandler.cryptoUtils.decryptItemWithIdentity(e, identity)
                        // This branch runs only when the handler carries an item; its private key
                        // comes from decryption with the identity.
                        val privateKey = decrypted.first
                        val recipientPublicKey = lockerHandler.base64.decode(e.publicKey)
                        lockerHandler.cryptoUtils.reencryptItem(keyMaterial.item, privateKey, recipientPublicKey)
                    } ?: lockerHandler.cryptoUtils.decryptItemKey(keyMaterial.item, identity)

                for (metadata in keyMaterial.children) {
                    // The resulting pair is passed on as the key arguments for re-encrypting every
                    // grandchild of this child.
                    val catalogReencryptResult = lockerHandler.cryptoUtils.reencryptItemWithKey(
                        metadata.item,
                        decryptedItemKeyResult.second.decryptedItemPrivateKey,
                        lockerHandler.base64.decode(keyMaterial.item.publicKey)
                    )
                    // This is a second, separate encryption of the child with the same keys. Its
                    // first element becomes catalogData and its second becomes additionalKeys in
                    // each RequestFolder built from this child.
                    val catalogEncryptPair = lockerHandler.cryptoUtils.encryptItem(
                        metadata.item,
                        decryptedItemKeyResult.second.decryptedItemPrivateKey,
                        lockerHandler.base64.decode(keyMaterial.item.publicKey)
                    )
                    val catalogData = catalogEncryptPair.first
                    val additionalKeys = catalogEncryptPair.second

                    for (itemResponse in metadata.children) {
                        // Only the first element of this result is read, to decrypt the
                        // grandchild's metadata.
                        val itemReencryptResult = lockerHandler.cryptoUtils.reencryptItemWithKey(
                            itemResponse,
                            catalogReencryptResult.first,
                            catalogReencryptResult.second
                        )
                        // This conversion runs once per grandchild, so a child with three children
                        // is mapped three times.
                        val encryptedItem = metadata.item.toItem(lockerHandler.base64)
                        val reencryptedItem = itemResponse.toItem(lockerHandler.base64)
                        val folderData = lockerHandler.cryptoUtils.decryptMetadata(
                            itemResponse,
                            itemReencryptResult.first
                        )
                        // Only the first element of the decrypted metadata is kept, as the
                        // folder's tree.
                        val tree = folderData.first
                        resultList.add(
                            RequestFolder(
                                keyMaterial.item.itemId,
                                encryptedItem,
                                catalogData,
                                additionalKeys,
                                reencryptedItem,
                                tree
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still stops; without this check the
                // broad catch would swallow it and move on to the next folder.
                if (e is CancellationException) throw e
                // The id is logged as the Base64 of its UTF-8 bytes, not as raw text.
                val itemIdBytes = keyMaterial.item.itemId.toByteArray(Charsets.UTF_8)
                val base64Id = lockerHandler.base64.encodeToString(itemIdBytes)
                lockerHandler.logger.e("Error decrypting request folder: $base64Id")
            }
        }

        // The list is empty when there are no folders, or when every folder failed before adding
        // an entry or had no grandchildren.
        return resultList
    }
}
