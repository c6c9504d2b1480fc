/*
 * Handles a pick in the role sheet. It dispatches RoleChanged with the chosen role to the
 * fragment's view model, then runs onDone, which ShareRoleSelectorContent sets to the sheet's
 * action.
 */
package app.share.adduser2

import com.quarolia.domain.model.user.RoleType
import com.quarolia.feature_share.ui.locker.add.NewShareAddUserFragment
import app.selremex.ShareAddUserEvent

internal class RoleSelectedListener(
    private val fragment: NewShareAddUserFragment,
    private val onDone : () -> Unit,
) : (RoleType) -> Unit {

    override fun invoke(type: RoleType) {
        fragment.viewModel.dispatch(ShareAddUserEvent.RoleChanged(type))
        // Runs after the dispatch, so the role change is already sent when the action runs.
        onDone()
    }
}
