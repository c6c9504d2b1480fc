/*
 * Reset, validate and update events; the last two carry a password and recovery code and, as plain
 * classes, compare by identity.
 */
package app.masterpassword

sealed class MasterPasswordEvent {
    object Reset : MasterPasswordEvent()
    class Validate(val password: String, val recoveryCode: String) : MasterPasswordEvent()
    class Update(val password: String, val recoveryCode: String) : MasterPasswordEvent()
}
