/*
 * Decrypts a passed item response into a locker and its decrypted keys, with the same branching as
 * B2BLockerItemLambda. It captures a response, a handler, a locker-and-keys pair and a root item,
 * and only the captured response's access flags decide which key material is used.
 */
package app.locker.handler

import com.quarolia.domain.model.items.RootItem
import com.quarolia.domain.model.locker.Locker
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.domain.model.user.RoleType
import com.quarolia.selsanix.remote.response.item.ItemResponse
import com.quarolia.selsanix.remote.response.item.accessRole
import com.quarolia.selsanix.remote.response.item.isShareRead

class BuildB2BLockerItemLambda2(
    private val response: ItemResponse,
    private val handler: LockerHandlerImpl,
    private val keys: Pair<Locker, DecryptedItemKeys>,
    private val rootItem: RootItem
) : suspend (ItemResponse) -> Pair<Locker, DecryptedItemKeys> {
    override suspend fun invoke(item: ItemResponse): Pair<Locker, DecryptedItemKeys> {
        // The EDITOR role or shared-read access uses the already decrypted item private key.
        // Otherwise the root folder key pair decrypts the vault item keys. Changing this condition
        // changes which key material every caller depends on.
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
