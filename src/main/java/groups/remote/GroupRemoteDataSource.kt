package groups.remote

import app.api.IdentitiesApi
import app.crypto.CryptoHolder
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.items.toRootItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

/**
 * Fetches one group and derives its wrap key pair from the group's public key, an encrypted item
 * private key and the root folder key pair.
 */
internal class GroupRemoteDataSource(
    internal val groupsApi: IdentitiesApi,
    private val groupMapper: CryptoHolder,
) {

    suspend fun getGroup(
        groupId: String,
        identity: Identity,
        rootFolderItem: RootFolderItem,
    ): Group {
        val identityResponse = groupsApi.getIdentityItem(
            groupId = groupId,
            identityId = identity.identityId,
            withSecrets = true,
        )
        // Only the first identity key is consulted; an identity with no keys throws here.
        val identityKey = identity.keys.first()
        val identityKeyId = identityKey.identityKeyId
        val rootItem = rootFolderItem.toRootItem()
        val keys = identityResponse.keys
        // The caller's own item key is preferred; otherwise the first listed key is used, which
        // throws when the list is empty.
        val encryptedKey = identityResponse.itemKey?.encryptedItemPrivateKey ?: keys[0].encryptedItemPrivateKey
        val rootPrivateKey = rootItem.rootFolderKeyPair.privateKey
        val rootPublicKey = rootItem.rootFolderKeyPair.publicKey
        val p256DhPublicKey = identityResponse.publicKey
        val (wrapPublicKey, wrapPrivateKey) = groupMapper.crypto.deriveGroupKeys(
            p256DhPublicKey,
            encryptedKey,
            rootPrivateKey,
            rootPublicKey,
        )
        val userEmail = mutableListOf<String>()
        // Keys without an email are skipped, so users may be shorter than membersCount.
        keys.forEach { groupKey -> groupKey.email?.let { userEmail.add(it) } }

        // The sharer is listed as well when not already among the key holders
        identityResponse.itemKey?.sharerEmail?.let { email ->
            if (!userEmail.contains(email)) userEmail.add(email)
        }

        return Group(
            id = identityResponse.itemId,
            title = identityResponse.itemDetails.title,
            membersEmails = userEmail,
            membersCount = keys.size,
            isEditAllowed = identityResponse.itemKey?.sharerIdentityKeyId == identityKeyId,
            publicKey = wrapPublicKey,
            privateKey = wrapPrivateKey,
        )
    }
}
