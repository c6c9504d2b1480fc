/*
 * Holds the three redirect targets for login success, failure and signup success.
 */
package com.quarolia.domain.model.login

data class AuthRedirectLinks(
    val loginSuccessRedirect: String,
    val failureRedirect: String,
    val signupSuccessRedirect: String
)
