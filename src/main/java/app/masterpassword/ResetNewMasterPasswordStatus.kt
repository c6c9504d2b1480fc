/*
 * A StateStatus with a single data-free case, Completed, for the new-password reset.
 */
package app.masterpassword

import mvi.StateStatus

sealed class ResetNewMasterPasswordStatus : StateStatus {
    object Completed : ResetNewMasterPasswordStatus()
}
