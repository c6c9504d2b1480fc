package app.groupscreen

import android.content.Context
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment
import utils.ComposeStringUtils

/**
 * One class serves two callbacks; kind picks the branch, and target must match that branch's type
 * or the cast throws.
 */
private class DrawerOrMembersAction(
    private val kind: Int,
    private val target: Any,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // 0: the target is a Context; opens the drawer when it is an ActivityHelper
        0 -> ((target as Context) as? ActivityHelper)?.openDrawer() ?: Unit
        // Otherwise the target is the members list fragment; wraps its groupId
        else -> (target as GroupMembersListFragment).let {
            ComposeStringUtils.encode(it.args.groupId)
        }
    }
}
