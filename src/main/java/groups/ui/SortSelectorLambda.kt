package groups.ui

import com.quarolia.domain.model.SortSelector
import com.quarolia.feature_home.ui.groups.GroupsFragment
import app.group.SortingEvent

/** Sends the chosen sort selector to the groups view model, then runs [onDone]. */
class SortSelectorLambda(
    val fragment: GroupsFragment,
    val onDone: () -> Unit,
) : (SortSelector) -> Unit {
    override fun invoke(p1: SortSelector) {
        // The event is sent before onDone runs, so the view model sees the new selector first.
        fragment.viewModel.handleIntent(SortingEvent.SortingTypeChanged(p1))
        onDone()
    }
}
