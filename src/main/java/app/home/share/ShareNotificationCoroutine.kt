/*
 * Adds one grouped access-invite notification covering the given lockers, carrying the event's
 * attributes.
 */
package app.home.share

import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.notifications.Attributes
import com.quarolia.domain.model.notifications.Event

class ShareNotificationCoroutine(
    private val shareNotifier: ShareNotificationBroadcastReceiver,
    private val lockers: List<LockerItem>,
    private val event: Event
) {
    suspend operator fun invoke() {
        // Inside apply, uuidGenerator, notificationsHandler and removedItemHandler resolve against
        // shareNotifier, which supplies every collaborator; a UUID is generated on each invoke
        // call for the group.
        shareNotifier.apply {
            val uuid = uuidGenerator.generateUUID()
            val attributes = event.attributes
            val notificationType = NotificationType.ACCESS_INVITE
            notificationsHandler.addGroupNotification(
                uuid,
                lockers,
                attributes,
                notificationType,
                removedItemHandler
            )
        }
    }
}
