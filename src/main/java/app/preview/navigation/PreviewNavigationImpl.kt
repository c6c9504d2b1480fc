/*
 * Routes the preview screen's three exits through the shared AppNavigator. Settings uses a
 * direction that holds only a destination, the action sheet uses a generated direction with
 * arguments, and close steps back up the stack.
 */
package app.preview.navigation

import androidx.navigation.ActionOnlyNavDirections
import app.preview.ui.PreviewFragmentDirections
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.domain.interfaces.navigation.PreviewNavigation
import com.quarolia.domain.model.locker.contentitem.FileItem
import navigator.AppNavigator

/** The preview screen's ways out, through the app's navigator. */
class PreviewNavigationImpl(private val appNavigator: AppNavigator) : PreviewNavigation {

    override fun navigateToSettings() = appNavigator.navigate(ActionOnlyNavDirections(R.id.toSettingsFragment))

    /**
     * The file and tracking label travel as arguments of the generated direction, so the action
     * sheet receives them.
     */
    override fun navigateToActionSheet(item: FileItem, trackLabel: String) = appNavigator.navigate(
        PreviewFragmentDirections.ActionPreviewFragmentToFileActionSheet(file = item, trackLabel = trackLabel)
    )

    override fun close() {
        appNavigator.navigateUp()
    }
}
