/*
 * Declares the suspending contract that turns a role change for one receiver on a locker item into
 * change-role request bodies, given a repository id.
 */
package app.share.roles

import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.user.RoleType
import com.quarolia.feature_share.data.remote.request.user.ChangeReceiverRoleItemRequest

interface RoleRequestFactory {
    suspend fun createChangeRoleRequest(
        lockerItem: LockerItem,
        repositoryId: String,
        receiver: SharedReceiver,
        roleType: RoleType
    ): List<ChangeReceiverRoleItemRequest>
}
