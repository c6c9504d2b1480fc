/*
 * A StateStatus with one data-free case that signals the master password was updated.
 */
package app.masterpassword

import mvi.StateStatus

sealed class UpdatedMasterPasswordStatus : StateStatus {
    data object UpdatedMasterPassword : UpdatedMasterPasswordStatus()
}
