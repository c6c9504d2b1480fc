/*
 * Builds the change-role requests for one receiver of a locker item. It loads the local identity,
 * asks CryptoUtils for a vault item tagged "change-acl" for that item, and wraps the item's
 * content in one request. Pending shares are addressed by email, group shares by an owner key plus
 * folder, and all other receivers by their own identity key.
 */
package app.share.roles

import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.util.getIoDispatcher
import com.quarolia.feature_share.data.remote.request.user.ChangeReceiverRoleItemRequest
import kotlinx.coroutines.withContext
import locker.crypto.CryptoUtils

class RolesRequestFactoryImpl(
    private val cryptoUtils: CryptoUtils,
    private val identityRepository: IdentityRepository
) : RoleRequestFactory {
    /**
     * withContext runs the identity lookup and vault-item building on the getIoDispatcher
     * dispatcher and returns the list from the when expression.
     */
    override suspend fun createChangeRoleRequest(
        lockerItem: LockerItem,
        repositoryId: String,
        receiver: SharedReceiver,
        roleType: RoleType
    ): List<ChangeReceiverRoleItemRequest> = withContext(getIoDispatcher()) {
        val localIdentity = identityRepository.getLocalIdentity()
        // Built once before branching, so every branch carries the same vaultContent. The second
        // component of the pair is discarded.
        val (vaultContent, _) = cryptoUtils.buildVaultItem(
            "change-acl",
            lockerItem.id,
            localIdentity,
            repositoryId
        )
        // Branch order matters: a receiver that is new to QuaroLia is matched by email before
        // the group check, even if it also comes from a group.
        when {
            // Pending receivers get a request that sets only email, with no identity key or folder
            // id set here.
            receiver.isPendingShare -> listOf(
                ChangeReceiverRoleItemRequest(
                    email = receiver.email,
                    itemId = lockerItem.id,
                    roleType = roleType.label,
                    vaultContent = vaultContent
                )
            )
            receiver.isGroupShare -> {
                // Falls back to the group owner's key when the item carries no key of its own
                val ownerIdentityKeyId =
                    lockerItem.lockerItem.itemKey?.identityKeyId ?: lockerItem.groupKey?.ownerIdentityKeyId
                // If neither key is present, the request is built with a null identityKeyId. This
                // branch alone passes the receiver's folderId.
                listOf(
                    ChangeReceiverRoleItemRequest(
                        identityKeyId = ownerIdentityKeyId,
                        itemId = lockerItem.id,
                        roleType = roleType.label,
                        vaultContent = vaultContent,
                        folderId = receiver.folderId
                    )
                )
            }
            else -> listOf(
                ChangeReceiverRoleItemRequest(
                    identityKeyId = receiver.identityKeyId,
                    itemId = lockerItem.id,
                    roleType = roleType.label,
                    vaultContent = vaultContent
                )
            )
        }
    }
}
