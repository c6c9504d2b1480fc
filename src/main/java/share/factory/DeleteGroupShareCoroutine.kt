/*
 * Removes a locker item's share for each pending id. It builds one signed vault-item payload from
 * the local identity and reuses it in every delete request. All requests then go to the remote
 * source in one call, along with the signature data.
 */
package share.factory

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.feature_share.data.remote.request.delete.DeleteKeyRequest
import com.quarolia.feature_share.data.remote.request.delete.DeleteShareRequest
import kotlinx.coroutines.CoroutineScope

class DeleteGroupShareCoroutine(
    val repository: ShareRepositoryImpl,
    val item: LockerItem,
    val pendingIds: List<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // keyPair.first goes into every request as vaultItemKeysData, and keyPair.second is sent
        // once as signData.
        val keyPair = repository.cryptoUtils.buildVaultItem("remove", item.id, repository.identityRepository.getLocalIdentity())
        // first() throws NoSuchElementException if the local identity has no keys.
        val keyLocalIdentity = repository.identityRepository.getLocalIdentity().keys.first()
        // Each request pairs the local identity key id with one pending id and leaves pendingIds
        // empty, so three pending ids give three requests.
        repository.remoteSource.deleteShare(
            request = pendingIds.map { pendingId ->
                DeleteShareRequest(
                    vaultItemId = item.id,
                    signKeyId = keyLocalIdentity.identityKeyId,
                    vaultItemKeysData = keyPair.first,
                    identityKeyIds = listOf(DeleteKeyRequest(keyLocalIdentity.identityKeyId, pendingId)),
                    pendingIds = emptyList()
                )
            },
            signData = keyPair.second
        )
    }
}
