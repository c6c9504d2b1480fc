/*
 * Fetches a token from the repository's remote source using the stored ATTEMPT and VERIFIER values
 * plus refCode and callback. It writes the token, expiry, renewal expiry and renew token to shared
 * preferences, resets INVALID_TOKEN, and returns the token.
 */
package user

import com.quarolia.domain.model.Token
import kotlinx.coroutines.CoroutineScope

public final class TokenFetchCoroutine(
    val repository: UserRepositoryImpl,
    val refCode: String,
    val callback: (String) -> Unit
) : suspend (CoroutineScope) -> Token {

    // Requests a token with the stored attempt and verifier, then saves it to the preferences
    override suspend fun invoke(scope: CoroutineScope): Token {
        val sharedPreferences = repository.sharedPreferences
        val atte = sharedPreferences.getString("ATTEMPT")
        val veri = sharedPreferences.getString("VERIFIER")
        // If getToken throws, none of the writes below run and the previously stored values are
        // left as they were.
        val newToken = repository.remoteDataSource.getToken(atte, veri, refCode, callback)
        repository.sharedPreferences.setString("TOKEN", newToken.token)
        sharedPreferences.setString("EXPIRES_AT", newToken.expiresAt)
        sharedPreferences.setString("RENEW_EXPIRES_AT", newToken.renewExpiresAt)
        sharedPreferences.setString("INVALID_TOKEN", "")
        sharedPreferences.setString("RENEW_TOKEN", newToken.renewToken)

        return newToken
    }
}
