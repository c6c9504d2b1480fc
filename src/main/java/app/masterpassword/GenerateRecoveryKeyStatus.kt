/*
 * Three data-free StateStatus values for recovery key generation, usable wherever a StateStatus is
 * expected.
 */
package app.masterpassword

import mvi.StateStatus

sealed class GenerateRecoveryKeyStatus : StateStatus {
    object Loading : GenerateRecoveryKeyStatus()
    object Generated : GenerateRecoveryKeyStatus()
    object PendingInvitation : GenerateRecoveryKeyStatus()
}
