package helpers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarolia.ui.databinding.DialogPasswordInputBinding
import extensions.getAppVersionName

/** The app's version and the master-password check a screen asks for before it goes on. */
object AppHelper {

    fun version(context: Context): String? = context.getAppVersionName()

    /** Asks for the master password: [verify] accepts it and [onVerified] runs, or the footer says it was wrong; cancel runs [onCancel]. */
    fun showBiometricPassword(context: Context, onVerified: () -> Unit, verify: (String) -> Boolean, onCancel: () -> Unit) {
        val binding = DialogPasswordInputBinding.inflate(LayoutInflater.from(context))
        val dialog = MaterialAlertDialogBuilder(context).setView(binding.root).create()
        binding.title.setText(com.quarolia.android.encrypt.cloud.R.string.lock_title)
        binding.footerText.visibility = View.GONE
        binding.confirmButton.setOnClickListener {
            if (verify(binding.passwordInput.text)) {
                dialog.dismiss()
                onVerified()
            } else {
                binding.footerText.setText(com.quarolia.android.encrypt.cloud.R.string.lock_wrong_password)
                binding.footerText.visibility = View.VISIBLE
            }
        }
        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
            onCancel()
        }
        dialog.show()
    }
}
