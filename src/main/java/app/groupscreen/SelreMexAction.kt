/*
 * A callback that opens SelreMex navigation for the current locker item. It keeps the fragment and
 * one view state from when it was built, reads groupActions' state only when invoked, and passes
 * that state's rootFolderItem, or null, along.
 */
package app.groupscreen

import app.group.GroupViewState
import app.locker.action.SharedViewState
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.feature_home.ui.groups.group.GroupFragment

internal class SelreMexAction(
    private val fragment: GroupFragment,
    private val state: GroupViewState
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            navigation.navigateToSelreMex(
                state.currentItem as LockerItem,
                (groupActions.state as SharedViewState?)?.rootFolderItem
            )
        }
    }
}
