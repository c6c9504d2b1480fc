package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.dialogs.DialogContent
import app.dialogs.DialogFactory

/** Shows [content]; its confirm button runs [confirmAction]. */
fun Context.showDialog(content: DialogContent, confirmAction: () -> Unit = {}): AlertDialog =
    DialogFactory.showDialog(this, content, onConfirm = confirmAction)
