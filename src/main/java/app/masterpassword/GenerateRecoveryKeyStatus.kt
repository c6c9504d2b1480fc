package app.masterpassword

import base.StateStatus

/**
 * Sealed so handlers must cover both Loading and Generated when rendering.
 */
sealed class GenerateRecoveryKeyStatus : StateStatus {
    object Loading : GenerateRecoveryKeyStatus()
    object Generated : GenerateRecoveryKeyStatus()
}
