/*
 * Moves on to choosing a new master password, passing the recovery key along.
 */
package com.quarolia.domain.interfaces.navigation

interface ResetMasterPasswordNavigation {
    fun navigateToResetNewMasterPassword(recoveryKey: String)
}
