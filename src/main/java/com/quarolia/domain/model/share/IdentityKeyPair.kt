package com.quarolia.domain.model.share

/**
 * Key material of a new identity key, with the id it is registered under.
 */
data class IdentityKeyPair(
    val identityKeyId: String,
    val publicKey: ByteArray,
    val privateKey: ByteArray,
)
