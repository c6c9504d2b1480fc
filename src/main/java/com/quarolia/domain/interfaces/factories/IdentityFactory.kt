/*
 * Builds an Identity from a password, salt, recovery code and two caller-supplied identifiers.
 */
package com.quarolia.domain.interfaces.factories

import com.quarolia.domain.model.identity.Identity

interface IdentityFactory {

    fun create(
        password: ByteArray,
        salt: ByteArray,
        recoveryCode: String,
        identityId: String,
        identityKeyId: String
    ): Identity
}
