/*
 * Handles an item share being removed from a group. It calls removeGroupNotification with a fresh
 * id, the given items and the event attributes, using type ACCESS_SHARE_REMOVED_FROM_GROUP.
 */
package app.home.share

import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.notifications.Event

internal suspend fun ShareNotificationBroadcastReceiver.ShareRemovedFromGroupAccessCoroutine(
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
            NotificationType.ACCESS_SHARE_REMOVED_FROM_GROUP,
            removedItemHandler
        )
    }
}
