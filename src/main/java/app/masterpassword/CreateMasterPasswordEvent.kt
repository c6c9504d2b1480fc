/*
 * Models the create-password screen's inputs: startup, the terms checkbox toggle, and the two
 * typed passwords sent together for comparison.
 */
package app.masterpassword

sealed class CreateMasterPasswordEvent {
    data object Initialize : CreateMasterPasswordEvent()
    data class TermsOfServiceClicked(val isChecked: Boolean) : CreateMasterPasswordEvent()
    data class ConfirmPasswords(
        val password: String,
        val repeatPassword: String
    ) : CreateMasterPasswordEvent()
}
