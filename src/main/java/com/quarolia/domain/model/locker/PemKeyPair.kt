package com.quarolia.domain.model.locker

import kotlinx.serialization.Serializable

/**
 * A key pair as PEM strings, stored as JSON.
 */
@Serializable
data class PemKeyPair(
    val privateKey: String,
    val publicKey: String,
)
