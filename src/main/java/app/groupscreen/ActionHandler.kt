/*
 * A no-argument callback that sends ViewAction.ChangeViewType to the fragment's groupViewModel
 * each time it is invoked.
 */
package app.groupscreen

import app.group.ViewAction
import com.quarolia.feature_home.ui.groups.group.GroupFragment

internal class ActionHandler(private val fragment: GroupFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.groupViewModel.process(ViewAction.ChangeViewType)
    }
}
