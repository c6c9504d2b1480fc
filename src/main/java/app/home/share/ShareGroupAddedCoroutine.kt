/*
 * Handles a share being added to a group. It adds two notifications built from the same event
 * attributes with an empty item list: ACCESS_TO_GROUP_ADDED first, then USER_ADDED_TO_GROUP.
 */
package app.home.share

import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.notifications.Event

internal suspend fun ShareNotificationBroadcastReceiver.ShareGroupAddedCoroutine(
    event: Event
) {
    val id1 = uuidGenerator.generateUUID()
    with(notificationsHandler) {
        addNotification(
            id1,
            listOf(),
            event.attributes,
            NotificationType.ACCESS_TO_GROUP_ADDED,
            removedItemHandler,
        )
    }

    // A second UUID is generated, so the two notifications never share an id.
    val id2 = uuidGenerator.generateUUID()
    with(notificationsHandler) {
        addNotification(
            id2,
            listOf(),
            event.attributes,
            NotificationType.USER_ADDED_TO_GROUP,
            removedItemHandler,
        )
    }
}
