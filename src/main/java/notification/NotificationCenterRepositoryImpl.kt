/*
 * Persists notification-service credentials and a unique user id as preference strings, and
 * delegates token creation and revocation to a remote source. createToken only returns credentials
 * and stores nothing, so a caller must pass them to saveCredentials before existCredentials can
 * find them. clean always drops the three credential keys but keeps the user id unless asked.
 */
package notification

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.model.NotificationsCredentials
import com.quarolia.domain.repository.NotificationCenterRepository
import notifications2.NotificationsTokenDataSource

private const val NC_UNIQUE_USER_ID = "NC_UNIQUE_USER_ID"
private const val NC_ENDPOINT = "NC_ENDPOINT"
private const val NC_PASSWORD = "NC_PASSWORD"
private const val NC_USERNAME = "NC_USERNAME"

class NotificationCenterRepositoryImpl(
    private val remoteSource: NotificationsTokenDataSource,
    private val preferences: Preferences,
) : NotificationCenterRepository {
    override fun saveCredentials(
        uniqueUserId: String,
        credentials: NotificationsCredentials,
    ) {
        preferences.setString(NC_UNIQUE_USER_ID, uniqueUserId)
        preferences.setString(NC_ENDPOINT, credentials.endpoint)
        preferences.setString(NC_PASSWORD, credentials.password)
        preferences.setString(NC_USERNAME, credentials.username)
    }

    /**
     * This is read from the same key that saveCredentials writes and that clean removes when
     * clearUniqueUserId is true.
     */
    override fun getUniqueUserId(): String? = preferences.getString(NC_UNIQUE_USER_ID)

    override fun existCredentials(): NotificationsCredentials? {
        val endpoint = preferences.getString(NC_ENDPOINT)
        val password = preferences.getString(NC_PASSWORD)
        val username = preferences.getString(NC_USERNAME)

        // The credentials count as present only when all three strings are non-empty. If any one
        // is empty, the result is null, even when the other two are stored.
        return if (endpoint.isNotEmpty() && password.isNotEmpty() && username.isNotEmpty()) {
            NotificationsCredentials(
                endpoint = endpoint,
                username = username,
                password = password,
            )
        } else {
            null
        }
    }

    /**
     * When false, the user id survives so that a later saveCredentials can reuse it.
     */
    override fun clean(clearUniqueUserId: Boolean) {
        if (clearUniqueUserId) {
            preferences.remove(NC_UNIQUE_USER_ID)
        }
        preferences.remove(NC_ENDPOINT)
        preferences.remove(NC_PASSWORD)
        preferences.remove(NC_USERNAME)
    }

    override suspend fun createToken(
        username: String,
        password: String,
    ): NotificationsCredentials =
        remoteSource.createToken(username, password)

    override suspend fun revokeToken() {
        remoteSource.revokeToken()
    }
}
