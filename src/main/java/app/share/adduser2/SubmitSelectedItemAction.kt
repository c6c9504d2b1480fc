/*
 * Share-button action: when the fragment has a locker item, it dispatches SelreMexEvent with that
 * item and the root folder value; otherwise it does nothing.
 */
package app.share.adduser2

import com.quarolia.feature_share.ui.locker.add.NewShareAddUserFragment
import app.selremex.ShareAddUserEvent

internal class SubmitSelectedItemAction(
    private val fragment: NewShareAddUserFragment,
) : () -> Unit{

    override fun invoke() {
        // Both the locker item and rootFolderItem.value are read at click time, not when the
        // action is created.
        fragment.lockerItem()?.let {
            fragment.viewModel.dispatch(ShareAddUserEvent.SelreMexEvent(it, fragment.rootFolderItem.value))
        }
    }
}
