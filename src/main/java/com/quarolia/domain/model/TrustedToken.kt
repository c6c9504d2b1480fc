package com.quarolia.domain.model

/**
 * Token that marks this device as trusted for multi-factor sign-in.
 */
data class TrustedToken(
    val token: String,
    /** The user the token was issued to, as the web account page names its owner. */
    val ownerId: String = "",
)
