/*
 * Declares the suspend calls that fetch a login form URL, obtain, invalidate or trust tokens, log
 * out, and read the current user, their services and MFA state from a remote source.
 */
package user.datasource

import com.quarolia.domain.model.login.LoginFormUrl
import com.quarolia.domain.model.MFAState
import com.quarolia.domain.model.TrustedToken
import com.quarolia.domain.model.Token
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.model.user.CurrentUserService
import com.quarolia.selsanix.remote.request.token.LoginFormUrlRequest

interface UserRemoteDataSource {

    suspend fun getLoginFormUrl(request: LoginFormUrlRequest): LoginFormUrl

    /**
     * The onError callback receives a message text when obtaining a token fails, alongside
     * whatever the call itself throws.
     */
    suspend fun getToken(username: String, password: String, scope: String, onError: (message: String) -> Unit): Token

    suspend fun invalidateToken(token: String)

    suspend fun getTrustedToken(): TrustedToken

    suspend fun logout()

    suspend fun getCurrentUserToken(): Token

    suspend fun getCurrentUser(): CurrentUser

    suspend fun getCurrentUserServices(): List<CurrentUserService>

    suspend fun getMFAState(): MFAState
}
