/*
 * Handles an item share being removed. It adds one group notification of type ACCESS_REMOVED for
 * the given items under a newly generated id, then sends a Refresh action to the shared view
 * model.
 */
package app.home.share

import app.locker.action.LockerAction
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.notifications.Event

internal suspend fun ShareNotificationBroadcastReceiver.ShareAccessRemovedCoroutine(
    items: List<LockerItem>,
    event: Event,
) {
    val id = uuidGenerator.generateUUID()
    val attributes = event.attributes

    with(notificationsHandler) {
        addGroupNotification(
            id,
            items,
            attributes,
            NotificationType.ACCESS_REMOVED,
            removedItemHandler
        )
    }

    // Refresh is sent only after addGroupNotification returns, on the same coroutine.
    sharedViewModel.processViewEvent(LockerAction.Refresh)
}
