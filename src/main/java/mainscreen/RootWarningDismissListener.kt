package mainscreen

import com.quarolia.android.encrypt.cloud.activity.MainActivity
import app.initialization.AutoLockCommand

/** The root warning's "don't show again" box: checked, the warning is not shown at the next start. */
class RootWarningDismissListener(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(notShowAgain: Boolean) {
        activity.viewModel.processEvent(AutoLockCommand.ShowRootDialog(!notShowAgain))
    }
}
