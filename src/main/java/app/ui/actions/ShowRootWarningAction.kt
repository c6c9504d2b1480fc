package app.ui.actions

import app.dialogs.DialogState
import com.quarolia.android.encrypt.cloud.activity.MainActivity

class ShowRootWarningAction(private val target: Any, private val actionId: Int) : () -> Unit {
    override fun invoke() {
        // Id 0 opens the article in a browser; any other id hides the dialog
        when (this.actionId) {
            // The cast is unchecked, so the target must be a MainActivity for id 0 and a
            // DialogState otherwise, or invoke throws ClassCastException.
            0 -> (this.target as MainActivity).openUrl("https://securityblog.example/why-you-shouldnt-root-android/")
            else -> (this.target as DialogState<*>).setShown(false)
        }
    }
}
