/*
 * Wraps one call to the handler's mergeItemKeys as a suspend function, combining each passed item
 * with the captured response and identity into a tree and its decrypted keys.
 */
package app.locker.handler

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.domain.model.locker.Tree
import com.quarolia.selsanix.remote.response.item.ItemResponse

class B2CLockerDataLambda(
    private val handler: LockerHandlerImpl,
    private val response: ItemResponse,
    private val identity: Identity
) : suspend (ItemResponse) -> Pair<Tree, DecryptedItemKeys> {
    override suspend fun invoke(item: ItemResponse): Pair<Tree, DecryptedItemKeys> =
        handler.cryptoUtils.mergeItemKeys(item, response, identity)
}
