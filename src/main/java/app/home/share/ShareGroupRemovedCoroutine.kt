/*
 * Handles removal from a group. One notification is added whose type depends on whether the
 * event's user email matches the local current user. A second USER_REMOVED_FROM_GROUP notification
 * follows only when the removed user is someone else.
 */
package app.home.share

import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.notifications.Event

internal suspend fun ShareNotificationBroadcastReceiver.ShareGroupRemovedCoroutine(
    items: List<LockerItem>,
    event: Event,
) {
    val userEmail = event.attributes?.userEmail
    // If attributes or userEmail is null, leftGroup is true only when the current user's email is
    // also null. Otherwise the event is treated as someone else's removal.
    val leftGroup = (userEmail == getLocalCurrentUserUseCase().email)

    val id = uuidGenerator.generateUUID()
    with(notificationsHandler) {
        addNotification(
            id,
            items,
            event.attributes,
            if (leftGroup) {
                NotificationType.USER_LEFT_GROUP
            } else {
                NotificationType.ACCESS_TO_GROUP_REMOVED
            },
            removedItemHandler
        )
    }

    // A user who left the group gets no second notification.
    if (!leftGroup) {
        val id2 = uuidGenerator.generateUUID()
        with(notificationsHandler) {
            addNotification(
                id2,
                items,
                event.attributes,
                NotificationType.USER_REMOVED_FROM_GROUP,
                removedItemHandler
            )
        }
    }
}
