/*
 * Passes a message and the captured duration to SnackbarFactory.showWithAction on the parent
 * fragment's view. If there is no parent fragment or no view, nothing happens.
 */
package app.groupmembers

import app.snackbar.SnackbarFactory
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment

class ErrorSnackbarLambda(
    val fragment: GroupMembersListFragment,
    val duration: Int,
) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.parentFragment?.view?.let {
            SnackbarFactory.showWithAction(
                it,
                message,
                duration,
                null,
                10
            )
        }
    }
}
