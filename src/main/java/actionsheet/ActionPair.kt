package actionsheet

import app.group.GroupViewState
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.feature_home.ui.groups.group.GroupFragment

/**
 * Runs two actions one after the other.
 *
 * @param firstAction action invoked first
 * @param secondAction action invoked after [firstAction]
 */
class ActionPair(val firstAction: () -> Unit, val secondAction: () -> Unit) : () -> Unit {
    /**
     * The second action runs only if the first returns normally; an exception in the first skips
     * it.
     */
    override fun invoke() {
        firstAction()
        secondAction()
    }
}

/**
 * Opens the info action sheet for the item held by [state], if there is one.
 */
class OpenItemInfoAction(
    private val state: GroupViewState,
    private val fragment: GroupFragment,
) : () -> Unit {
    /**
     * Reads the selection at invoke time, not at construction, so a later change in state is seen.
     */
    override fun invoke() {
        val item: ContentItem? = state.currentItem
        // With no selected item the call does nothing.
        if (item != null) {
            fragment.navigation.navigateToInfoActionSheet(item)
        }
    }
}
