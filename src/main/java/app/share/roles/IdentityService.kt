package app.share.roles

import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.RolesRepository
import com.quarolia.feature_share.data.remote.request.user.ChangeReceiverRoleRequest
import share.datasource.RolesRemoteDataSource

/**
 * Changes a receiver's role: the factory builds the signed requests, each is sent for the key it
 * names (a group's folder, a receiver's identity key, or a pending invite's e-mail).
 */
class IdentityService(
    private val rolesRemoteDataSource: RolesRemoteDataSource,
    private val roleRequestFactory: RoleRequestFactory,
    private val identityRepository: IdentityRepository,
) : RolesRepository {

    override suspend fun changeReceiverRole(lockerItem: LockerItem, receiver: SharedReceiver, newRole: RoleType) {
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        for (request in roleRequestFactory.createChangeRoleRequest(lockerItem, lockerItem.id, receiver, newRole)) {
            rolesRemoteDataSource.setReceiverRole(
                request.folderId ?: request.identityKeyId ?: request.email.orEmpty(),
                timestamp,
                ChangeReceiverRoleRequest(request.itemId, request.roleType),
            )
        }
    }
}
