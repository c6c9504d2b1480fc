package groups.remote

import app.api.IdentitiesApi
import app.crypto.CryptoWrapper
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.items.toRootItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

internal class GroupsRemoteDataSource(
    private val groupsApi: IdentitiesApi,
    private val groupsMapper: CryptoWrapper,
) {

    /**
     * Returns one page of groups together with the server's total, which may be null.
     */
    suspend fun getGroups(
        identity: Identity,
        page: Int,
        limit: Int,
        itemSort: String,
        sortDir: String,
        query: String?,
        rootFolderItem: RootFolderItem,
    ): Pair<List<Group>, Int?> {
        val identityId = identity.identityId
        val response = groupsApi.listIdentityGroups(identityId, page, limit, itemSort, sortDir, query)
        // Only the first identity key is compared; an identity with no keys throws.
        val identityKey = identity.keys.first()
        val identityKeyId = identityKey.identityKeyId

        val groups = response.items.map { groupDetails ->

            val rootItem = rootFolderItem.toRootItem()
            val rootPrivateKey = rootItem.rootFolderKeyPair.privateKey
            val rootPublicKey = rootItem.rootFolderKeyPair.publicKey

            // Every listed group needs at least one key, otherwise indexing throws and the whole
            // page fails.
            val firstKey = groupDetails.keys[0]
            val p256DhPublicKey = groupDetails.publicKey
            // The caller's own item key is preferred, as in the single-group lookup.
            val encryptedKey = groupDetails.itemKey?.encryptedItemPrivateKey ?: firstKey.encryptedItemPrivateKey

            val (wrapPublicKey, wrapPrivateKey) = groupsMapper.crypto.deriveGroupKeys(
                p256DhPublicKey,
                encryptedKey,
                rootPrivateKey,
                rootPublicKey,
            )

            // Unlike the single-group lookup, the sharer email is not appended here.
            val userEmails = groupDetails.keys.mapNotNull { it.email }

            Group(
                groupDetails.itemId,
                groupDetails.itemDetails.title,
                userEmails,
                groupDetails.keys.size,
                groupDetails.itemKey?.sharerIdentityKeyId == identityKeyId,
                wrapPublicKey,
                wrapPrivateKey,
            )
        }

        return Pair(groups, response.total)
    }
}
