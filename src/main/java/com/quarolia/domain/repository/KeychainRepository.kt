/*
 * Contract to fetch the remote Keychain, which may be null, and to validate a recovery code
 * against it.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.Keychain

public interface KeychainRepository {
    public suspend fun getRemoteKeychain(): Keychain?

    public suspend fun keychainValidateRecoveryCode(
        keychain: Keychain,
        recoveryKey: String,
    ): Keychain
}
