/*
 * Callback that sends ChangeSort with the chosen selector to the fragment's group view model. It
 * calls onDone only after that action has been dispatched.
 */
package app.groupscreen

import app.group.ViewAction
import com.quarolia.domain.model.SortSelector
import com.quarolia.feature_home.ui.groups.group.GroupFragment

class SortSelectedAction(
    private val fragment: GroupFragment,
    private val onDone: () -> Unit,
) : (SortSelector) -> Unit {
    override fun invoke(sortBy: SortSelector) {
        fragment.groupViewModel.process(ViewAction.ChangeSort(sortBy))
        onDone()
    }
}
