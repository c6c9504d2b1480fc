/*
 * One click listener class serves several screens. The integer id fixed at construction picks
 * which action runs, and target is cast to the type that action needs. A mismatched pair therefore
 * throws ClassCastException only when the view is clicked.
 */
package lock

import android.view.View
import app.feature.security.LoginAction
import app.locker.action.LockerAction
import app.selremex.ui.SharingActions
import com.quarolia.feature_authentication.ui.lock.LockFragment
import com.quarolia.feature_authentication.ui.login.LoginFragment
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.ui.databinding.ViewTosPolicyBinding

class ActionClickListener(
    private val target: Any,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                (target as LockFragment)
                    .showBiometricPrompt()
            }
            1 -> {
                (target as LoginFragment)
                    .viewModel
                    .onViewEvent(LoginAction.RegisterFormUrl())
            }
            2 -> {
                (target as MyLockersFragment)
                    .viewModel
                    .onViewEvent(LockerAction.MoveItems)
            }
            3 -> {
                (target as SharingActions).invoke()
            }
            else -> {
                with(target as ViewTosPolicyBinding) {
                    // Each click flips the current checked state. Any id outside 0 to 3 lands
                    // here, so its target must be this binding.
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
        }
    }
}
