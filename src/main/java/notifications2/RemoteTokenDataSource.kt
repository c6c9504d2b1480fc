/*
 * Gets notification credentials from NotificationTokenApi and revokes them, running both calls
 * inside CoroutineRunner.run.
 */
package notifications2

import com.quarolia.domain.model.NotificationsCredentials
import com.quarolia.feature_notifications.data.requests.NotificationCreateTokenRequest
import coroutines.CoroutineRunner
import notifications.NotificationTokenApi

class RemoteTokenDataSource(
    private val api2: NotificationTokenApi
) : NotificationsTokenDataSource {

    override suspend fun createToken(
        username: String,
        password: String?
    ): NotificationsCredentials {
        return CoroutineRunner.run {
            // The username is sent as deviceUuid. ttlSec is 200 when a password is given and 0
            // when it is null, and a null password goes out as an empty preSharedTopic: for
            // example, createToken("dev", null) sends ttlSec 0 and preSharedTopic "".
            val response = api2.createNotificationToken(
                NotificationCreateTokenRequest(
                    deviceUuid = username,
                    ttlSec = if (password != null) 200 else 0,
                    categoryId = NOTIFICATION_CATEGORY_400,
                    preSharedTopic = password.orEmpty()
                )
            )
            // Only endpoint, username and password are copied from the response.
            NotificationsCredentials(
                endpoint = response.endpoint,
                username = response.username,
                password = response.password
            )
        }
    }

    /**
     * Runs the revoke call through CoroutineRunner.run; its response is not looked at.
     */
    override suspend fun revokeToken() {
        CoroutineRunner.run { api2.revokeToken() }
    }


    companion object {
        /**
         * Sent as categoryId in every create request.
         */
        private const val NOTIFICATION_CATEGORY_400 = 400
    }

}
