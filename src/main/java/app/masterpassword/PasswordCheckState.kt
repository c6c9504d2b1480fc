/*
 * Two data-free StateStatus values for the password check: passwords correct, or loaded.
 */
package app.masterpassword

import mvi.StateStatus

sealed class PasswordCheckState : StateStatus {
    data object CorrectPasswords : PasswordCheckState()
    data object Loaded : PasswordCheckState()
}
