package com.quarolia.domain.model

/**
 * A session token and when it expires, with the renew token that gets the next one.
 */
data class Token(
    val token: String,
    val expiresAt: String,
    val renewToken: String = "",
    val renewExpiresAt: String = "",
)
