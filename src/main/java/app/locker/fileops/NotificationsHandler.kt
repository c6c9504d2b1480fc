/*
 * A suspend contract for adding and removing notifications tied to locker items, with separate
 * group variants; each method returns Unit and takes a GetStorageValueCallback.
 */
package app.locker.fileops

import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.notifications.Attributes

interface NotificationsHandler {

  /**
   * Takes the notification id, the affected items, optional attributes and the type, and gives no
   * return value.
   */
  suspend fun addNotification(
    notificationId: String,
    items: List<LockerItem>,
    attributes: Attributes?,
    notificationType: NotificationType,
    callback: GetStorageValueCallback
  )

  /**
   * Removal takes only the items and attributes, with no notification type, unlike the group removal
   * below.
   */
  suspend fun removeNotifications(
    items: List<LockerItem>,
    attributes: Attributes?,
    callback: GetStorageValueCallback
  )

  /**
   * Has the same parameter list as addNotification but is a separate entry point for group
   * notifications.
   */
  suspend fun addGroupNotification(
    notificationId: String,
    items: List<LockerItem>,
    attributes: Attributes?,
    notificationType: NotificationType,
    callback: GetStorageValueCallback
  )

  /**
   * Repeats addGroupNotification's full parameter list, so callers can pass the same id and type
   * they used when adding.
   */
  suspend fun removeGroupNotification(
    notificationId: String,
    items: List<LockerItem>,
    attributes: Attributes?,
    notificationType: NotificationType,
    callback: GetStorageValueCallback
  )
}
