/*
 * Defines the closed set of actions the email-sharing flow handles. Because the class is sealed, a
 * `when` over them can be exhaustive. Each subclass carries only the data its action needs.
 */
package app.selremex

import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.user.RoleType

sealed class SelreMexEmailAction {

    data class Initialize(
        val selectedLocker: LockerItem,
        val rootFolderItem: RootFolderItem?
    ) : SelreMexEmailAction()

    data class RoleChanged(
        val receiver: SharedReceiver,
        val role: RoleType
    ) : SelreMexEmailAction()

    data class RemoveShare(
        val receiver: SharedReceiver,
        val lockerItem: LockerItem
    ) : SelreMexEmailAction()

    data class SendCountEvent(val count: Int) : SelreMexEmailAction()

    data class LeaveSharedLocker(
        val itemId: String,
        val identityKeyId: String,
        val analyticsLabel: String
    ) : SelreMexEmailAction()

    /**
     * Both lockerId values default to null, so this action and CloseLocker can be sent without
     * naming a locker.
     */
    data class RefreshLocker(val lockerId: String? = null) : SelreMexEmailAction()

    data class CloseLocker(val lockerId: String? = null) : SelreMexEmailAction()
}
