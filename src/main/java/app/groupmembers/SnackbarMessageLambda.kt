/*
 * Passes a message and the captured duration to SnackbarFactory.showWithIcon on the parent
 * fragment's view; if there is no parent fragment or no view, nothing is shown.
 */
package app.groupmembers

import app.snackbar.SnackbarFactory
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment

class SnackbarMessageLambda(
    val fragment: GroupMembersListFragment,
    val duration: Int,
) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.parentFragment?.view?.let {
            SnackbarFactory.showWithIcon(
                it,
                message,
                duration,
                2
            )
        }
    }
}
