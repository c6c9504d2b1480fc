/*
 * Turns a passed item response into a tree plus decrypted keys by handing it, with the stored
 * response and identity, to the handler's mergeItemKeys; it holds no other state.
 */
package app.locker.handler

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.domain.model.locker.Tree
import com.quarolia.selsanix.remote.response.item.ItemResponse

class B2CLockerItemLambda(
    private val handler: LockerHandlerImpl,
    private val response: ItemResponse,
    private val identity: Identity
) : suspend (ItemResponse) -> Pair<Tree, DecryptedItemKeys> {
    override suspend fun invoke(item: ItemResponse): Pair<Tree, DecryptedItemKeys> =
        handler.cryptoUtils.mergeItemKeys(item, response, identity)
}
