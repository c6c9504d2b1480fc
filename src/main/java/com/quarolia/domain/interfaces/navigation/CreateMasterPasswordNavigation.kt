package com.quarolia.domain.interfaces.navigation

/**
 * Moves from master-password creation to the recovery-key screen, passing the password and
 * recovery code along.
 */
interface CreateMasterPasswordNavigation {
    fun navigateToRecoveryKey(password: String, recoveryCode: String)
}
