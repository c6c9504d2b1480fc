/*
 * Stores and reads notifications through generated queries and maps each row to the domain
 * Notification. The flow variant wraps the shared query with asListFlow. The suspend reads, the
 * insert and the deletes each run inside the database's transaction context helpers.
 */
package app.notifications

import app.database.asListFlow
import app.database.transactionWithContext
import app.database.transactionWithResultContext
import app.sheet.SheetActions
import app.sync.NotificationEntity
import com.quarolia.domain.dao.NotificationsDao
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import kotlinx.coroutines.flow.Flow

/**
 * Notifications on NotificationEntity; the sender is stored as source and the type as its wire
 * string.
 */
class NotificationsDaoImpl(db: SheetActions) : NotificationsDao {

    private val database = db
    private val queries = db.notificationQueries

    override fun getAllNotificationsFlow(): Flow<List<Notification>> = queries.getAllNotifications(::toDomain).asListFlow()

    override suspend fun getAllNotifications(): List<Notification> =
        database.transactionWithResultContext { queries.getAllNotifications(::toDomain).executeAsList() }

    /**
     * Returns a list, which is empty when no row has that id.
     */
    override suspend fun getNotification(id: String): List<Notification> =
        database.transactionWithResultContext { queries.getNotification(id, ::toDomain).executeAsList() }

    override suspend fun insertNotification(notification: Notification) = database.transactionWithContext {
        with(notification) {
            // Writes the fields in the entity's column order, with targetId last and the type as
            // its value string.
            queries.insertNotification(
                NotificationEntity(id, target, from, date, type.value, read, identityKeyId, fromGroup, targetGroup, targetId)
            )
        }
    }

    override suspend fun deleteNotification(id: String) = database.transactionWithContext { queries.deleteById(id) }

    override suspend fun readAll() = database.transactionWithContext { queries.readAll() }

    override suspend fun deleteAll() = database.transactionWithContext { queries.deleteAll() }

    /**
     * Parameters follow the query's column order with targetId last, but the Notification
     * constructor takes targetId second, so the arguments are reordered. The type string goes back
     * through NotificationType.getType.
     */
    private fun toDomain(
        id: String, target: String, source: String, date: Long, type: String, read: Boolean, identityKeyId: String,
        fromGroup: Boolean, targetGroup: String, targetId: String,
    ) = Notification(id, targetId, target, source, date, NotificationType.getType(type), read, identityKeyId, fromGroup, targetGroup)
}
