/*
 * Exposes stored notifications by passing each call straight to the local data source. The one
 * exception is the group-and-type lookup, which filters in memory. Writes such as insert, clear
 * and read-all go through the same source that the observed Flow reads.
 */
package notification

import kotlinx.coroutines.flow.Flow
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.repository.NotificationsRepository
import notifications2.NotificationsLocalDataSource

class NotificationsRepositoryImpl(
    private val dataSource: NotificationsLocalDataSource,
) : NotificationsRepository {
    override suspend fun insertNotification(notification: Notification) {
        dataSource.insertNotification(notification)
    }

    /**
     * This returns a list, which is empty if nothing matches the id.
     */
    override suspend fun getNotification(notificationId: String): List<Notification> = dataSource.getNotification(notificationId)

    override suspend fun getNotificationByGroupAndType(
        group: String,
        type: NotificationType,
    ): List<Notification> =
        dataSource.getAllNotifications().filter {
            it.targetGroup == group && it.type == type
        }

    override suspend fun clearNotification(notificationId: String) {
        dataSource.clearNotification(notificationId)
    }

    override suspend fun clearAllNotifications() {
        dataSource.clearAllNotifications()
    }

    override suspend fun readAllNotifications() {
        dataSource.readAllNotifications()
    }

    override fun observerNotifications(): Flow<List<Notification>> =
        dataSource.observerNotifications()
}
