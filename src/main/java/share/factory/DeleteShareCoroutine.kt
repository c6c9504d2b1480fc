/*
 * Revokes a locker item's share for each trusted key. It signs one vault-item payload with the
 * local identity and builds one delete request per key. Each request removes the key's identity
 * key entry and its pending invitation by email, and all requests are sent in one remote call.
 */
package share.factory

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.share.TrustedKey
import com.quarolia.feature_share.data.remote.request.delete.DeleteKeyRequest
import com.quarolia.feature_share.data.remote.request.delete.DeletePendingRequest
import com.quarolia.feature_share.data.remote.request.delete.DeleteShareRequest
import kotlinx.coroutines.CoroutineScope

class DeleteShareCoroutine(
    val repository: ShareRepositoryImpl,
    val item: LockerItem,
    val keys: List<TrustedKey>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The identity is fetched once, so the same identity drives both the signing and the sign
        // key id.
        val localIdentity = repository.identityRepository.getLocalIdentity()
        val keyPair = repository.cryptoUtils.buildVaultItem("remove", item.id, localIdentity)
        // first() throws NoSuchElementException if the identity has no keys.
        val keyLocalIdentity = localIdentity.keys.first()
        // A key with an empty identityKeyId and an email address yields a request with no
        // identityKeyIds but one pending entry for that address.
        repository.remoteSource.deleteShare(
            request = keys.map { deleteTrustedKey ->
                DeleteShareRequest(
                    vaultItemId = item.id,
                    signKeyId = keyLocalIdentity.identityKeyId,
                    vaultItemKeysData = keyPair.first,
                    // Keys without an identity key id have no key entry to remove
                    identityKeyIds = if (deleteTrustedKey.identityKeyId.length == 0) emptyList()
                    else listOf(DeleteKeyRequest(keyId = deleteTrustedKey.identityKeyId)),
                    pendingIds = listOf(DeletePendingRequest(email = deleteTrustedKey.email))
                )
            },
            signData = keyPair.second
        )
    }
}
