/*
 * Contract for biometric sessions: fetching the caller's own session, accepting a session by id
 * together with an encrypted identity private key, and deleting a session by id.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.biometrics.BiometricSession

public interface BiometricRepository {
    public suspend fun getBiometricsFromSelf(): BiometricSession

    public suspend fun acceptBiometricSession(
        encryptedIdentityPrivateKey: String,
        id: String,
    )

    public suspend fun deleteBiometricSession(id: String)
}
