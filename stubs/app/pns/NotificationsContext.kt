// Stands for the Firebase Cloud Messaging client behind PNSClient (FirebaseMessaging's token needs a Firebase
// project and Google's servers): a plain stand-in that hands out one device token per install, kept in preferences.
package pns

import android.content.Context
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.notifications.PNSClient
import java.util.UUID

class NotificationsContext(
    private val context: Context,
    private val preferences: Preferences,
    private val logHelper: LogHelper,
) : PNSClient {
    override suspend fun getToken(): String =
        preferences.getString(TOKEN_KEY).ifEmpty {
            UUID.randomUUID().toString().also { preferences.setString(TOKEN_KEY, it) }
        }

    private companion object {
        const val TOKEN_KEY = "PNS_STAND_IN_TOKEN"
    }
}
