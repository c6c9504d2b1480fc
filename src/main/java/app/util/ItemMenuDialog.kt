/*
 * Passes rename requests to FileDialogs.showRenameDialog with the name, type and both callbacks
 * unchanged, and returns the dialog it builds.
 */
package app.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.quarolia.domain.model.locker.ContentType
import ui.FileDialogs

/** The multi-selection sheet's rename dialog. */
object ItemMenuDialog {
    fun show(context: Context, name: String, type: ContentType, onRename: (String) -> Unit, onDismiss: () -> Unit): AlertDialog =
        FileDialogs.showRenameDialog(context, name, type, onRename, onDismiss)
}
