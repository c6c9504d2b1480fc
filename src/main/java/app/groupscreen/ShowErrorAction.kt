/*
 * Runs when removing fails: it shows the removal error message, hides the loading dialog, then
 * posts a FragmentRunnable to the fragment's view.
 */
package app.groupscreen

import app.R
import runnables.FragmentRunnable

class ShowErrorAction(
    private val onMessage: (String) -> Unit,
    private val context: android.content.Context,
    private val loadingState: app.dialogs.DialogState<groups.ui.GroupDialogData>,
    private val fragment: com.quarolia.feature_home.ui.groups.group.GroupFragment
) : () -> Unit {
    override fun invoke() {
        val errorMessage = context.getString(R.string.group_error_removing)
        onMessage(errorMessage)
        loadingState.setShown(false)
        // requireView throws if the fragment has no view at this point.
        fragment.requireView().post(FragmentRunnable(fragment, 1))
    }
}
