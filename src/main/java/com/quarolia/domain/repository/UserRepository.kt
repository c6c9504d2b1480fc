/*
 * Declares user and session operations: getting a login form URL, swapping an exchange token for a
 * Token, logging out and invalidating tokens, and reading the current user and its services
 * remotely or locally.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.MFAState
import com.quarolia.domain.model.Token
import com.quarolia.domain.model.TrustedToken
import com.quarolia.domain.model.login.AuthRedirectLinks
import com.quarolia.domain.model.login.AuthenticationFlow
import com.quarolia.domain.model.login.LoginFormUrl
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.model.user.CurrentUserService

interface UserRepository {
    suspend fun getMFAState(): MFAState
    suspend fun getRemoteCurrentUser(): CurrentUser
    /**
     * When retry is omitted, it defaults to false.
     */
    suspend fun getLoginFormUrl(
        authenticationFlow: AuthenticationFlow,
        redirectLinks: AuthRedirectLinks,
        retry: Boolean = false
    ): LoginFormUrl

    /**
     * The caller supplies sendEvent, a callback that takes a String and returns nothing.
     */
    suspend fun getToken(exchangeToken: String, sendEvent: (String) -> Unit): Token
    suspend fun logout()
    suspend fun invalidateToken()
    suspend fun getTrustedToken(): TrustedToken
    suspend fun getCurrentUserToken(): Token
    /**
     * This and getCurrentFlow are not suspending, unlike the other members, so they return a
     * String directly without a coroutine.
     */
    fun getCurrentSessionToken(): String
    fun getCurrentFlow(): String
    suspend fun getLocalCurrentUser(): CurrentUser
    suspend fun getRemoteCurrentUserServices(): List<CurrentUserService>
}
