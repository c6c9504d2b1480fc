/*
 * Click listener switching on kind. When kind is 0 it submits the recovery key screen; any other
 * value dismisses an AlertDialog and runs a callback. binding and context are cast to the type
 * each branch expects.
 */
package app.recovery

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.quarolia.feature_recovery.databinding.FragmentGenerateRecoveryKeyBinding
import com.quarolia.feature_recovery.ui.recoverykey.GenerateRecoveryKeyFragment
import app.masterpassword.MasterPasswordEvent

class RecoveryClickListener(
    private val kind: Int,
    private val binding: Any,
    private val context: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val recoveryBinding = binding as FragmentGenerateRecoveryKeyBinding
                val fragment = context as GenerateRecoveryKeyFragment
                // The loader shows before the event is sent. args.update picks Update over
                // Validate; both carry the password and recovery code from the fragment's
                // arguments.
                recoveryBinding.continueButton.showLoader()
                val args = fragment.args
                if (args.update)
                    fragment.viewModel.onViewEvent(MasterPasswordEvent.Update(args.password, args.recoveryCode))
                else
                    fragment.viewModel.onViewEvent(MasterPasswordEvent.Validate(args.password, args.recoveryCode))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val negativeCallback = context as () -> Unit
                (binding as AlertDialog).dismiss()
                negativeCallback()
            }
        }
    }
}
