/*
 * A StateStatus with one data-free case, Idle, for the password reset.
 */
package app.masterpassword

import mvi.StateStatus

sealed class ResetPasswordStatus : StateStatus {
    object Idle : ResetPasswordStatus()
}
