/*
 * Binds a recovery code to an Identity or a Keychain; each overload returns the resulting object.
 */
package com.quarolia.domain.interfaces.cryptography

import com.quarolia.domain.model.Keychain
import com.quarolia.domain.model.identity.Identity

interface IdentityRecoveryAssignor {

    fun assign(identity: Identity, recoveryCode: String): Identity

    fun assign(keychain: Keychain, recoveryCode: String): Keychain
}
