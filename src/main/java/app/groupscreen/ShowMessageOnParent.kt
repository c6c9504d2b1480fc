/*
 * Shows a message as a snackbar with an icon, at most two lines, anchored to the parent fragment's
 * view.
 */
package app.groupscreen

class ShowMessageOnParent(
    private val fragment: com.quarolia.feature_home.ui.groups.group.GroupFragment,
    private val duration: Int
) : (String) -> Unit {
    override fun invoke(message: String) {
        // If there is no parent fragment, or it has no view, the message is not shown.
        fragment.parentFragment?.view?.let { view ->
            app.snackbar.SnackbarFactory.showWithIcon(
                anchorView = view,
                text = message,
                duration = duration,
                maxLines = 2
            )
        }
    }
}
