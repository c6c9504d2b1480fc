/*
 * Pairs an attempt string with the redirect URI of a login form.
 */
package com.quarolia.domain.model.login

data class LoginFormUrl(
    val attempt: String,
    val redirectUri: String
)
