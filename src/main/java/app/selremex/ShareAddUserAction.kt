/*
 * Actions the add-user screen sends its view model: setting up for a locker, checking an email or
 * a group before adding it, sharing with every receiver, removing one, and cancelling or resetting
 * the screen.
 */
package app.selremex

import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.Receiver

/** What the add-user screen asks of its view model. */
sealed class ShareAddUserAction {
    data class Initialize(val locker: LockerItem) : ShareAddUserAction()
    /**
     * rootFolderLocker is only another name for rootData.
     */
    data class SelreMex(val lockerItem: LockerItem, val rootData: RootFolderItem?) : ShareAddUserAction() {
        val rootFolderLocker get() = rootData
    }
    data class ValidateAndAddEmail(val email: String, val locker: LockerItem, val shareAfterValidate: Boolean = false) : ShareAddUserAction()
    data class ValidateAndAddGroup(val group: Group) : ShareAddUserAction()
    data class ValidateAllAndShare(val rootData: RootFolderItem?) : ShareAddUserAction()
    /**
     * The field named email holds a whole Receiver, not a string.
     */
    data class RemoveReceiver(val email: Receiver) : ShareAddUserAction()
    data class UpdateGroupRemoved(val groupId: String) : ShareAddUserAction()
    object Cancel : ShareAddUserAction()
    object Reset : ShareAddUserAction()
}
