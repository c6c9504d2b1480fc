/*
 * Declares how notification credentials are created from a username and optional password, and how
 * they are revoked.
 */
package notifications2

import com.quarolia.domain.model.NotificationsCredentials

interface NotificationsTokenDataSource {

    /**
     * password may be null.
     */
    suspend fun createToken(username: String, password: String?): NotificationsCredentials

    suspend fun revokeToken()
}
