/*
 * Maps the token response objects onto their domain models field by field, in declaration order,
 * with no validation or conversion of the strings.
 */
package com.quarolia.selsanix.remote.response.token

import com.quarolia.domain.model.MFAState
import com.quarolia.domain.model.Token
import com.quarolia.domain.model.TrustedToken
import com.quarolia.domain.model.login.LoginFormUrl

fun toLoginForm(response: LoginFormUrlResponse): LoginFormUrl = LoginFormUrl(response.attempt, response.redirectUri)

fun toToken(response: TokenResponse): Token =
    Token(response.token, response.expiresAt, response.renewToken, response.renewExpiresAt)

/**
 * The current-user token carries no renew fields, so only the token and its expiry are passed to
 * Token.
 */
fun toToken(response: CurrentUserToken): Token = Token(response.token, response.expiresAt)

fun toTrustedToken(response: TrustedTokenResponse): TrustedToken = TrustedToken(response.token, response.ownerId)

fun toMFAState(response: MFAStateResponse): MFAState = MFAState(response.enabled)
