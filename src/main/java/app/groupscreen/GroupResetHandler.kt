/*
 * A no-argument callback that first sends ViewAction.MoveItems to the fragment's groupViewModel,
 * then dispatches LockerAction.MoveItems through the fragment's groupActions, in that order.
 */
package app.groupscreen

import app.group.ViewAction
import app.locker.action.LockerAction
import com.quarolia.feature_home.ui.groups.group.GroupFragment

internal class GroupResetHandler(private val fragment: GroupFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.groupViewModel.process(ViewAction.MoveItems)
        fragment.groupActions.dispatch(LockerAction.MoveItems)
    }
}
