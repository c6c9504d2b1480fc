/*
 * Handles validation callbacks for the master-password form. Each call may update the strength
 * meter, then clears the submit button, error text and both fields' error states. It then checks
 * the password and its confirmation against ordered rules, showing only the first failure, and
 * enables submit only when every check passes.
 */
package app.recovery.password

import android.view.View
import app.ui.style.EmphasisStyle
import com.google.android.material.textview.MaterialTextView
import com.quarolia.domain.validator.PasswordStrength
import com.quarolia.domain.validator.PasswordValidator
import com.quarolia.feature_recovery.ui.PasswordMeter
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText

/**
 * aliasProvider is called only when the alias check is reached, so it yields the alias current at
 * that moment.
 */
internal class MasterPasswordValidationAction(
    private val meter: PasswordMeter,
    private val submitButton: ProgressButton,
    private val errorView: MaterialTextView,
    private val passwordField: PasswordEditText,
    private val confirmField: PasswordEditText,
    private val aliasProvider: () -> String
) : (Boolean, String) -> Unit {
    override fun invoke(
        isValid: Boolean,
        value: String
    ) {
        // The meter changes only for valid input and otherwise keeps its last strength; strength
        // comes from value, not from the field text.
        if (isValid) {
            meter.setStrength(
                when (PasswordValidator.verifyStrength(value)) {
                    PasswordStrength.NONE -> EmphasisStyle.None()
                    PasswordStrength.VERY_WEAK -> EmphasisStyle.VeryWeak()
                    PasswordStrength.WEAK -> EmphasisStyle.Weak()
                    PasswordStrength.MEDIUM -> EmphasisStyle.Medium()
                    PasswordStrength.STRONG -> EmphasisStyle.Strong()
                    PasswordStrength.VERY_STRONG -> EmphasisStyle.VeryStrong()
                }
            )
        }
        // Clearing first stops an earlier error from lingering once its cause is gone; each branch
        // below starts from this reset state.
        submitButton.isEnabled = false
        errorView.visibility = View.GONE
        passwordField.setErrorState(false)
        confirmField.setErrorState(false)
        // Report the first rule the password breaks and flag both fields
        when {
            passwordField.text.isEmpty() || confirmField.text.isEmpty() -> {
                showMessage(errorView, 2132017930)
                passwordField.setErrorState(true)
                confirmField.setErrorState(true)
            }

            // Reached only when both fields are non-empty, so a mismatch is never reported for
            // blank input.
            passwordField.text != confirmField.text -> {
                showMessage(errorView, 2132017849)
                passwordField.setErrorState(true)
                confirmField.setErrorState(true)
            }

            !PasswordValidator.verifySize(passwordField.text) -> {
                showMessage(errorView, 2132017850)
                passwordField.setErrorState(true)
                confirmField.setErrorState(true)
            }

            // Unlike the other validator checks, this one fails when the call returns true.
            PasswordValidator.verifyOnlyDigits(passwordField.text) -> {
                showMessage(errorView, 2132017679)
                passwordField.setErrorState(true)
                confirmField.setErrorState(true)
            }

            !PasswordValidator.verifyAlias(passwordField.text, aliasProvider()) -> {
                showMessage(errorView, 2132017678)
                passwordField.setErrorState(true)
                confirmField.setErrorState(true)
            }

            else -> submitButton.isEnabled = true
        }
    }
}
