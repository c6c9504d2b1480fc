/*
 * Invoked with no arguments, it sends ViewAction.CloseMoveItems to the fragment's group view
 * model.
 */
package app.groupscreen

import app.group.ViewAction

class GroupBackAction(
    private val fragment: com.quarolia.feature_home.ui.groups.group.GroupFragment
) : () -> Unit {
    override fun invoke() {
        fragment.groupViewModel.process(ViewAction.CloseMoveItems)
    }
}
