/*
 * Bundles a session's uuid, key strings, identity and expiry, all as plain strings.
 */
package com.quarolia.domain.model.biometrics

data class BiometricSession(
    val uuid: String,
    val publicKey: String,
    val identity: String,
    val expiresAt: String,
    val encryptedPrivateKey: String
)
