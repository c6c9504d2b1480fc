/*
 * Handles items shared with a group. It calls removeGroupNotification, the same call the
 * removed-from-group handler makes, with a fresh id, the items, the event attributes and type
 * ACCESS_SHARED_WITH_GROUP.
 */
package app.home.share

import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.notifications.Event

internal suspend fun ShareNotificationBroadcastReceiver.ShareSharedWithGroupCoroutine(
    items: List<LockerItem>,
    event: Event,
) {
    val id = uuidGenerator.generateUUID()
    val attributes = event.attributes

    with(notificationsHandler) {
        removeGroupNotification(
            id,
            items,
            attributes,
            NotificationType.ACCESS_SHARED_WITH_GROUP,
            removedItemHandler
        )
    }
}
