/*
 * A two-argument callback that forwards an item id and its selected flag unchanged, as
 * ViewAction.ItemSelected, to the fragment's groupViewModel.
 */
package app.groupscreen

import app.group.ViewAction
import com.quarolia.feature_home.ui.groups.group.GroupFragment

internal class ToggleSelectionHandler(private val fragment: GroupFragment) : Function2<String, Boolean, Unit> {
    override fun invoke(id: String, selected: Boolean) {
        fragment.groupViewModel.process(ViewAction.ItemSelected(id, selected))
    }
}
