package notifications2

import If.g_2
import com.quarolia.domain.model.Notification

interface NotificationsLocalDataSource {

    suspend fun getAllNotifications(): List<Notification>

    fun observerNotifications(): g_2<List<Notification>>

    suspend fun clearNotification(id: String)

    suspend fun clearAllNotifications()

    suspend fun readAllNotifications()

    /**
     * Returns a list for a single id, which may be empty.
     */
    suspend fun getNotification(id: String): List<Notification>

    suspend fun insertNotification(notification: Notification)
}
