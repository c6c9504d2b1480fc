package com.quarolia.domain.model

/**
 * A session token and when it expires.
 */
data class Token(
    val token: String,
    val expiresAt: String,
)
