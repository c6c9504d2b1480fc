/*
 * Replaces an identity's password, either from its current state or by using a recovery code.
 */
package com.quarolia.domain.interfaces.cryptography

import com.quarolia.domain.model.identity.Identity

interface IdentityPasswordUpdater {

    fun update(identity: Identity, newPassword: ByteArray): Identity

    fun updateFromRecovery(identity: Identity, newPassword: ByteArray, recoveryCode: String): Identity
}
