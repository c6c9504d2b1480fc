/*
 * Shows a message as an action snackbar anchored to the parent fragment's view, using the stored
 * duration.
 */
package app.groupscreen

import app.snackbar.SnackbarFactory

class ShowMessageWithActionOnParent(
    private val fragment: com.quarolia.feature_home.ui.groups.group.GroupFragment,
    private val duration: Int
) : (String) -> Unit {
    override fun invoke(message: String) {
        // If the parent fragment or its view is missing, nothing is shown.
        fragment.parentFragment?.view?.let { view ->
            SnackbarFactory.showWithAction(
                anchorView = view,
                text = message,
                duration = duration,
                null,
                10
            )
        }
    }
}
