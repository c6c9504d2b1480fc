/*
 * Decrypts a child item response into a locker and its decrypted keys. The key source is chosen
 * from the access flags of the response captured at construction. Instances serve as suspend
 * functions: the captured response picks the branch, and the invoke argument is the item that gets
 * decrypted.
 */
package app.locker.handler

import com.quarolia.domain.model.items.RootItem
import com.quarolia.domain.model.locker.Locker
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.domain.model.user.RoleType
import com.quarolia.selsanix.remote.response.item.ItemResponse
import com.quarolia.selsanix.remote.response.item.accessRole
import com.quarolia.selsanix.remote.response.item.isShareRead

class B2BLockerItemLambda(
    private val response: ItemResponse,
    private val handler: LockerHandlerImpl,
    private val keys: Pair<Locker, DecryptedItemKeys>,
    private val rootItem: RootItem
) : suspend (ItemResponse) -> Pair<Locker, DecryptedItemKeys> {
    override suspend fun invoke(item: ItemResponse): Pair<Locker, DecryptedItemKeys> {
        // Shared-read or EDITOR access decrypts with the item private key taken from the second
        // half of the captured keys pair. Any other role uses the root folder's private and public
        // keys. The test reads the constructor's response, not the item passed to invoke.
        return if (response.isShareRead || response.accessRole == RoleType.EDITOR) {
            handler.cryptoUtils.decryptItem(
                item,
                keys.second.decryptedItemPrivateKey
            )
        } else {
            handler.cryptoUtils.decryptVaultItemKeys(
                item,
                rootItem.rootFolderKeyPair.privateKey,
                rootItem.rootFolderKeyPair.publicKey
            )
        }
    }
}
