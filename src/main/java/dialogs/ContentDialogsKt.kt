package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.quarolia.domain.model.locker.ContentType
import common.ContentDialogs
import fragments.showConfirmationDialog

// The locker menu's names for the content dialogs.
fun Context.showRenameDialog(currentName: String, type: ContentType, onRename: (String) -> Unit, keyBoardValidator: (String) -> Boolean): AlertDialog =
    ContentDialogs.showRenameDialog(this, currentName, type, onRename, keyBoardValidator)

/** The owner is told the locker's request links stop working; [isShared] tells that people lose access. */
fun Context.showDeleteDialog(title: String, type: ContentType, isUserOwner: Boolean, isShared: Boolean, onDelete: () -> Unit): AlertDialog =
    ContentDialogs.showDeleteDialog(this, title, type, isUserOwner, isShared, onDelete)

object FragmentNavigator {
    /** Asks the user to confirm, then runs [action] if the fragment is still shown. */
    fun showCallbackDialog(fragment: Fragment, action: () -> Unit) =
        fragment.requireContext().showConfirmationDialog { if (fragment.isAdded) action() }
}
