/*
 * Retrofit suspend endpoints that register and revoke notification tokens with POST requests.
 */
package notifications

import com.quarolia.feature_notifications.data.requests.NotificationCreateTokenRequest
import com.quarolia.feature_notifications.data.responses.NotificationCreateTokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationTokenApi {

    @POST("v1/notifications/tokens")
    suspend fun createNotificationToken(@Body request: NotificationCreateTokenRequest): NotificationCreateTokenResponse

    /**
     * No body is sent, and Response<Unit> lets callers check the HTTP status instead of parsing a
     * body.
     */
    @POST("v1/notifications/tokens/revoke")
    suspend fun revokeToken(): Response<Unit>
}
