/*
 * Moves to generating a new recovery key, passing the password, recovery code and an update flag.
 */
package com.quarolia.domain.interfaces.navigation

interface ResetRecoveryKeyNavigation {
    fun navigateToGenerateNewRecoveryKey(password: String, recoveryCode: String, update: Boolean)
}
