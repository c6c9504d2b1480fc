/*
 * Reacts to one view effect from the add-user view model, with a new handler built for each effect
 * by the screen content. A confirm effect posts a fragment result flagging that sharing options
 * changed, then pops the back stack. A dismiss effect resends the share request for the current
 * locker item. Every other effect shows a snackbar saying no share changes were made.
 */
package app.share.adduser2

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.quarolia.feature_share.ui.locker.add.NewShareAddUserFragment
import app.selremex.ShareDialog
import app.selremex.ShareAddUserEvent
import app.snackbar.SnackbarFactory
import mvi.ViewEffect
import androidx.navigation.fragment.findNavController

internal class ShareAddUserEventHandler(
    private val event: ViewEffect,
    private val fragment: NewShareAddUserFragment,
) {
    fun handle() {
        when (event) {
            is ShareDialog.ConfirmDialog -> {
                // The key and flag name must match what the listening fragment registered; the
                // result is set before the back stack is popped.
                fragment.setFragmentResult(
                    "ShareAddUserFragment_RequestKey",
                    bundleOf(
                        "SHARING_OPTIONS_CHANGED" to true
                    )
                )
                fragment.findNavController().popBackStack()
            }
            is ShareDialog.DismissDialog -> {
                // Sends the same SelreMexEvent as the share button; nothing is sent when there is
                // no locker item.
                fragment.lockerItem()?.let {
                    fragment.viewModel.dispatch(ShareAddUserEvent.SelreMexEvent(it, fragment.rootFolderItem.value))
                }
            }
            else -> {
                // Skipped when the fragment has no view, for example after its view is destroyed.
                fragment.view?.let { contentView ->
                    SnackbarFactory.showSimple(contentView, fragment.getString(R.string.no_share_changes_was_made))
                }
            }
        }
    }
}
