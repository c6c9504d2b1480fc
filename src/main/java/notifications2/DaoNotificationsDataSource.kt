/*
 * Implements NotificationsLocalDataSource by forwarding each call directly to NotificationsDao
 * with no caching, mapping or error handling, so results and exceptions pass straight through.
 */
package notifications2

import If.g_2
import com.quarolia.domain.dao.NotificationsDao
import com.quarolia.domain.model.Notification

class DaoNotificationsDataSource(private val dao: NotificationsDao) : NotificationsLocalDataSource {
    override suspend fun getAllNotifications() =
        dao.getAllNotifications()

    /**
     * Not a suspend function, since it only returns the object the DAO gives from
     * getAllNotificationsFlow.
     */
    override fun observerNotifications(): g_2<List<Notification>> =
        dao.getAllNotificationsFlow()

    override suspend fun clearNotification(id: String) =
        dao.deleteNotification(id)

    override suspend fun clearAllNotifications() =
        dao.deleteAll()

    override suspend fun readAllNotifications() = dao.readAll()

    /**
     * The list returned here is whatever the DAO returns for this id.
     */
    override suspend fun getNotification(id: String) =
        dao.getNotification(id)

    override suspend fun insertNotification(notification: Notification) =
        dao.insertNotification(notification)
}
