/*
 * Reacts to a sort-click effect by opening a dialog seeded with the view model's current sortBy
 * value; any other event passes through without action.
 */
package groups.ui

import mvi.ViewEffect
import app.dialogs.showDialog
import app.group.SortAction
import com.quarolia.feature_home.ui.groups.GroupsFragment

class SortEventHandler(val event: ViewEffect, val fragment: GroupsFragment) {
    fun invokeSuspend() {
        when (event) {
            is SortAction.SortingClick -> {
                val sortBy = fragment.viewModel.state
                    .value.sortBy
                fragment.requireActivity().showDialog {
                    SortContent(sortBy, fragment, it)
                }
            }
        }
    }
}
