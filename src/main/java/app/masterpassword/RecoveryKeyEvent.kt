/*
 * Recovery key events: a data-free start, or a key submitted for validation.
 */
package app.masterpassword

sealed class RecoveryKeyEvent {
    object Start : RecoveryKeyEvent()
    data class ValidateRecoveryKey(val recoveryKey: String) : RecoveryKeyEvent()
}
