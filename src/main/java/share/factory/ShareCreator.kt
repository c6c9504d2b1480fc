/*
 * Builds one create-share request for a locker item and role, per recipient. The create coroutines
 * map each recipient through it and send the resulting list in one call. A recipient can be a
 * trusted key or a group, each with a root folder, or an email status paired with a trusted key,
 * without one.
 */
package share.factory

import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.TrustedKey
import com.quarolia.domain.model.user.RoleType
import com.quarolia.feature_share.data.remote.request.create.CreateShareRequest

interface ShareCreator {
    suspend fun createTrustedShare(
        lockerItem: LockerItem,
        trustedKey: TrustedKey,
        rootFolder: RootFolderItem,
        role: RoleType
    ) : CreateShareRequest

    suspend fun createGroupShare(
        lockerItem: LockerItem,
        group: Group,
        rootFolder: RootFolderItem,
        role: RoleType
    ) : CreateShareRequest

    /**
     * Unlike the other two builders, this one takes no root folder.
     */
    suspend fun createEmailShare(
        lockerItem: LockerItem,
        emailTrustedKey: Pair<EmailStatus, TrustedKey>,
        role: RoleType
    ) : CreateShareRequest
}
