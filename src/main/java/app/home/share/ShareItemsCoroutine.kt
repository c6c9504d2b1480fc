/*
 * Handles an item deletion by asking the notifications handler to remove notifications for the
 * given items, using the event attributes.
 */
package app.home.share

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.notifications.Event

internal suspend fun ShareNotificationBroadcastReceiver.ShareItemsCoroutine(
    items: List<LockerItem>,
    event: Event,
) {
    with(notificationsHandler) {
        removeNotifications(
            items,
            event.attributes,
            removedItemHandler
        )
    }
}
