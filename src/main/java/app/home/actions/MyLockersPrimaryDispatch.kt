/*
 * Primary my-lockers action that sends OpenFileChooser to the operations view model, the same
 * event as the secondary dispatch.
 */
package app.home.actions

import app.locker.action.LockerAction.OpenFileChooser
import com.quarolia.feature_home.ui.MyLockersFragment

class MyLockersPrimaryDispatch(
        private val fragment: MyLockersFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.operationsViewModel().processViewEvent(OpenFileChooser)
        }
    }
