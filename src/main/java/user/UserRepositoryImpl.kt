package user

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.model.MFAState
import com.quarolia.domain.model.Token
import com.quarolia.domain.model.TrustedToken
import com.quarolia.domain.model.login.AuthRedirectLinks
import com.quarolia.domain.model.login.AuthenticationFlow
import com.quarolia.domain.model.login.LoginFormUrl
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.model.user.CurrentUserService
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.identity.ClearMasterPasswordUseCase
import com.quarolia.selsanix.remote.request.token.LoginFormUrlRequest
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import user.datasource.UserRemoteDataSource
import user.local.UserLocalDataSource

/**
 * The signed-in user and the session: the login attempt and the session tokens are kept in
 * [sharedPreferences], the user comes from the server or, once stored, from the local database.
 */
class UserRepositoryImpl(
    val remoteDataSource: UserRemoteDataSource,
    val sharedPreferences: Preferences,
) : UserRepository, KoinComponent {

    private val userLocalDataSource: UserLocalDataSource by inject()

    override suspend fun getMFAState(): MFAState = remoteDataSource.getMFAState()

    // The fetched user is kept as the local current user, which getLocalCurrentUser reads.
    override suspend fun getRemoteCurrentUser(): CurrentUser =
        remoteDataSource.getCurrentUser().also { userLocalDataSource.insertCurrentUser(it) }

    // The attempt is kept for the code exchange that follows the web form.
    override suspend fun getLoginFormUrl(
        authenticationFlow: AuthenticationFlow,
        redirectLinks: AuthRedirectLinks,
        retry: Boolean
    ): LoginFormUrl = remoteDataSource.getLoginFormUrl(
        LoginFormUrlRequest(
            authenticationFlow.flowName,
            redirectLinks.loginSuccessRedirect,
            redirectLinks.failureRedirect,
            redirectLinks.signupSuccessRedirect
        )
    ).also {
        sharedPreferences.setString("ATTEMPT", it.attempt)
        sharedPreferences.setString("AUTHENTICATION_FLOW", authenticationFlow.flowName)
    }

    override suspend fun getToken(exchangeToken: String, sendEvent: (String) -> Unit): Token =
        coroutineScope { TokenFetchCoroutine(this@UserRepositoryImpl, exchangeToken, sendEvent).invoke(this) }

    // Ends the session on the server, then forgets the session's tokens, the master key and the local tables.
    override suspend fun logout() {
        remoteDataSource.logout()
        listOf("TOKEN", "EXPIRES_AT", "RENEW_TOKEN", "RENEW_EXPIRES_AT", "ATTEMPT", "VERIFIER")
            .forEach { sharedPreferences.remove(it) }
        ClearMasterPasswordUseCase()()
        userLocalDataSource.clearAllTables()
    }

    override suspend fun invalidateToken() {
        val token = sharedPreferences.getString("TOKEN")
        if (token.isNotEmpty()) remoteDataSource.invalidateToken(token)
    }

    override suspend fun getTrustedToken(): TrustedToken = remoteDataSource.getTrustedToken()

    override suspend fun getCurrentUserToken(): Token = remoteDataSource.getCurrentUserToken()

    override fun getCurrentSessionToken(): String = sharedPreferences.getString("TOKEN")

    override fun getCurrentFlow(): String = sharedPreferences.getString("AUTHENTICATION_FLOW")

    override suspend fun getLocalCurrentUser(): CurrentUser = userLocalDataSource.getCurrentUser()

    override suspend fun getRemoteCurrentUserServices(): List<CurrentUserService> =
        remoteDataSource.getCurrentUserServices()
}
