/*
 * Binds a password to an Identity or Keychain, or a master key to an Identity, and returns the
 * resulting object.
 */
package com.quarolia.domain.interfaces.cryptography

import com.quarolia.domain.model.Keychain
import com.quarolia.domain.model.identity.Identity

interface IdentityPasswordAssignor {

    fun assign(identity: Identity, password: ByteArray): Identity

    fun assign(keychain: Keychain, password: ByteArray): Keychain

    fun assignMasterKey(identity: Identity, masterKey: ByteArray): Identity
}
