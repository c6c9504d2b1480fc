/*
 * Immutable NotificationEntity row; field order matches the columns NotificationQueries reads and
 * binds.
 */
package app.sync

data class NotificationEntity(
    val id: String,
    val target: String,
    val source: String,
    val date: Long,
    val type: String,
    val read: Boolean,
    val identityKeyId: String,
    val fromGroup: Boolean,
    val targetGroup: String,
    val targetId: String,
)
