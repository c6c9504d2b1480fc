/*
 * Update screen events: startup, or a new password with its repeat and the recovery key, all
 * submitted together.
 */
package app.masterpassword

sealed class UpdateMasterPasswordEvent {
    data object Initialize : UpdateMasterPasswordEvent()
    data class UpdateMasterPassword(
        val password: String,
        val repeatPassword: String,
        val recoveryKey: String
    ) : UpdateMasterPasswordEvent()
}
