/*
 * On a click, runs the second-button callback first and then dismisses the dialog when one was
 * given. With a null dialog, only the callback runs.
 */
package app.dialogs

import android.view.View
import androidx.appcompat.app.AlertDialog

public class DismissingClickListener(secondButtonCallback: Function0<Unit>, dialog: AlertDialog?) : android.view.View.OnClickListener {
    private final var secondButtonCallback: Function0<Unit> = secondButtonCallback
    private final var dialog: AlertDialog? = dialog

    override fun onClick(v: View?) {
        // This runs before dismiss(), so the callback runs while the dialog is still open.
        this.secondButtonCallback.invoke()
        val dialog = this.dialog
        if (dialog != null) {
            dialog.dismiss()
        }
    }
}
