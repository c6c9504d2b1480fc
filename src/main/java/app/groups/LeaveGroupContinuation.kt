/*
 * Builds a "remove" vault item for the group key and posts it to the remote leave call as a
 * suspendable step, using the pair's first value as content and its second as group id.
 */
package app.groups

import com.quarolia.domain.model.identity.Identity
import groups.remote.leaveGroup
import kotlinx.coroutines.CoroutineScope
import sync.KeyItem
import sync.SyncItem

internal class LeaveGroupContinuation(
    private val repository: GroupsRepositoryImpl,
    private val groupKey: String,
    private val identity: Identity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Builds the "remove" entry for the group and sends it together with the second key part
        val keyData = repository.cryptoUtils.buildVaultItem(
            "remove",
            groupKey,
            identity,
            null
        )

        repository.groupRemoteDataSource.leaveGroup(
            group = SyncItem(
                publicKey = groupKey,
                ownerKey = identity.keys.first().identityKeyId,
                content = keyData.first,
                keys = listOf(KeyItem(identity.keys.first().identityKeyId)),
                children = emptyList()
            ),
            groupId = keyData.second
        )
    }
}
