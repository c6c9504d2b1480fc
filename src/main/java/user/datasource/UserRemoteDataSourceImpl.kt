/*
 * Implements the remote data source by running each AuthApi call inside CoroutineRunner.execute
 * and converting its response into a domain model. Most responses go through mapping functions
 * such as toToken or toMFAState. The current user and the service list are assembled here field by
 * field. CryptoService is used only in getCurrentUser, to decode base64 values. No state is shared
 * between methods, so they need no particular call order.
 */
package user.datasource

import app.remote.api.AuthApi
import com.quarolia.domain.errors.ApiException
import com.quarolia.domain.model.login.LoginFormUrl
import com.quarolia.domain.model.Token
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.model.user.CurrentUserService
import com.quarolia.domain.util.formatDate
import com.quarolia.selsanix.remote.request.token.LoginFormUrlRequest
import com.quarolia.selsanix.remote.request.token.TokenRequest
import com.quarolia.selsanix.remote.response.token.toLoginForm
import com.quarolia.selsanix.remote.response.token.toMFAState
import com.quarolia.selsanix.remote.response.token.toToken
import com.quarolia.selsanix.remote.response.token.toTrustedToken
import com.quarolia.selsanix.remote.response.user.toDomain
import coroutines.CoroutineRunner
import mapper.CryptoService

class UserRemoteDataSourceImpl(
    private val tokenApi2: AuthApi,
    private val userMapper: CryptoService,
) : UserRemoteDataSource {

    override suspend fun getLoginFormUrl(request: LoginFormUrlRequest): LoginFormUrl = CoroutineRunner.execute {
        tokenApi2.requestLoginForm(request)
            .run { toLoginForm(this) }
    }

    // Reports the error message to the caller before rethrowing
    override suspend fun getToken(username: String, password: String, scope: String, onError: (message: String) -> Unit): Token = try {
        // The try wraps the whole CoroutineRunner.execute call, so only an ApiException that
        // escapes it reaches the catch. Other exception types propagate without calling onError.
        CoroutineRunner.execute {
            tokenApi2.requestToken(
                TokenRequest(username, password, scope)
            ).run { toToken(this) }
        }
    } catch (e: ApiException) {
        // A null exception message is passed as an empty string, so onError always gets non-null
        // text.
        onError(e.message.orEmpty())
        // Rethrowing the same exception lets callers still fail on the error after onError has
        // run.
        throw e
    }

    override suspend fun invalidateToken(token: String) {
        CoroutineRunner.execute {
            // The token string is inserted unchanged after a fixed prefix to form the
            // authorization value sent to the logout endpoint.
            tokenApi2.logoutWithAuthorization("Bearer token:$token")
        }
    }

    override suspend fun getTrustedToken() = CoroutineRunner.execute {
        tokenApi2.getTrustedToken()
            .run { toTrustedToken(this) }
    }

    /**
     * Unlike invalidateToken, this calls the logout endpoint without passing any token value.
     */
    override suspend fun logout() {
        CoroutineRunner.execute {
            tokenApi2.logout()
        }
    }

    override suspend fun getCurrentUserToken() = CoroutineRunner.execute {
        tokenApi2.getCurrentUserToken()
            .run { toToken(this) }
    }

    override suspend fun getCurrentUser() = CoroutineRunner.execute {
        tokenApi2.getCurrentUser()
            .run {
                // The base64 helper decodes the URL-safe salt and is also handed to the
                // organization key mapper.
                val base64 = userMapper.base64
                CurrentUser(
                    cloudUri = cloudUri,
                    createdAt = createdAt,
                    email = email,
                    id = id,
                    salt = base64.decodeUrlSafe(salt),
                    updatedAt = updatedAt,
                    uuid = uuid,
                    verified = verified,
                    organizationInvites = organizationInvites.map { it.toDomain() },
                    organizationKey = organizationKey?.run { toDomain(base64) },
                    organizationUser = organizationUser?.run { toDomain() },
                    testGroup = testGroup
                )
            }
    }

    override suspend fun getCurrentUserServices() = CoroutineRunner.execute {
        tokenApi2.getServices()
            .map {
                CurrentUserService(
                    it.expiresAt?.let { date -> formatDate(date) } ?: "",
                    it.active,
                    it.subscriptionType ?: ""
                )
            }
    }

    override suspend fun getMFAState() = CoroutineRunner.execute {
        tokenApi2.getMFAState()
            .run { toMFAState(this) }
    }
}
