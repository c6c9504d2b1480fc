package app.masterpassword

import base.StateStatus

/**
 * Idle is the only reset status, a singleton resting state.
 */
sealed class ResetPasswordStatus : StateStatus {
    object Idle : ResetPasswordStatus()
}
