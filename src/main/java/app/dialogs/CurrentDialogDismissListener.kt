/*
 * Each dismissal of the dialog it listens to tells the activity helper there is no current dialog,
 * whichever dialog the callback reports.
 */
package app.dialogs

import android.content.DialogInterface
import com.quarolia.domain.interfaces.ActivityHelper

public class CurrentDialogDismissListener(activityHelper: ActivityHelper) : DialogInterface.OnDismissListener {
    private final var helper: ActivityHelper = activityHelper

    override fun onDismiss(dialog: DialogInterface?) {
        this.helper.setCurrentDialog(null)
    }
}
