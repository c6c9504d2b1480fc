/*
 * Updates an identity's recovery code, given its password and salt.
 */
package com.quarolia.domain.interfaces.cryptography

import com.quarolia.domain.model.identity.Identity

interface IdentityRecoveryUpdater {

    fun update(identity: Identity, password: ByteArray, salt: ByteArray, recoveryCode: String): Identity
}
