package app.locker.fileops

import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.notifications.Attributes
import com.quarolia.domain.usecase.notifications.ClearNotificationUseCase
import com.quarolia.domain.usecase.notifications.GetNotificationUseCase
import com.quarolia.domain.usecase.notifications.InsertNotificationUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.domain.usecase.token.GetUserGroupsIdsUseCase
import util.DateParser
import kotlin.coroutines.cancellation.CancellationException

internal class NotificationProcessorImpl(
    private val insertNotificationUseCase: InsertNotificationUseCase,
    private val currentUserUseCase: GetLocalCurrentUserUseCase,
    private val getUserGroupsUseCase: GetUserGroupsIdsUseCase,
    private val getNotificationUseCase: GetNotificationUseCase,
    private val clearNotificationUseCase: ClearNotificationUseCase,
    private val logger: LogHelper
) : NotificationsHandler {

    override suspend fun addNotification(
        messageId: String,
        items: List<LockerItem>,
        attributes: Attributes?,
        type: NotificationType,
        notificationAction: GetStorageValueCallback
    ) {
        if (attributes == null) return
        val groupTitle = attributes.groupTitle
        if (groupTitle.isNullOrEmpty()) return
        val sentAt = attributes.sentAt
        if (sentAt.isNullOrEmpty()) return

        val user = currentUserUseCase()

        var actualType = type
        if (type == NotificationType.ACCESS_TO_GROUP_REMOVED) {
            // items named in the attributes, or shared with the group to someone else than the user
            val itemsRemovedFromGroup = items
                .filter { item ->
                    if (attributes.itemIds?.contains(item.id) == true) return@filter true
                    // Matching is by group title, not by group id. A share addressed to the user's
                    // own email is not counted, since that is direct access the user keeps.
                    item.sharedEmails.any { it.groupTitle == attributes.groupTitle && it.email != user.email }
                }

            if (itemsRemovedFromGroup.isNotEmpty()) {
                itemsRemovedFromGroup.forEach { item ->
                    notificationAction(item)
                }
            } else {
                // With no affected items, the notice is stored as informative and no action is run
                // on any item.
                actualType = NotificationType.ACCESS_TO_GROUP_REMOVED_INFORMATIVE
            }
        }

        val message = Notification(
            id = messageId,
            targetId = "",
            target = "",
            from = attributes.userEmail ?: "",
            date = DateParser.parse(sentAt).time / 1000,
            type = actualType,
            false,
            identityKeyId = "",
            fromGroup = true,
            targetGroup = groupTitle
        )
        insertNotificationUseCase(message)
    }

    override suspend fun removeNotifications(
        items: List<LockerItem>,
        attributes: Attributes?,
        notificationAction: GetStorageValueCallback
    ) {
        // A null itemId becomes an empty string, so the lookup runs with an empty id.
        val itemId = attributes?.itemId ?: ""
        val lockerNotifications = getNotificationUseCase(itemId)
        if (lockerNotifications.isNotEmpty()) {
            clearNotificationUseCase(lockerNotifications.first().id)
        }

        // find the first item whose id came in the attributes
        items.firstOrNull { it.id == attributes?.itemId }
            ?.let {
                notificationAction(it)
            }
    }

    override suspend fun addGroupNotification(
        messageId: String,
        items: List<LockerItem>,
        attributes: Attributes?,
        type: NotificationType,
        notificationAction: GetStorageValueCallback
    ) {
        // item ids, user email and sending date are all needed
        if (attributes == null) return
        // Only the first item id is used in what follows.
        val itemIds = attributes.itemIds
        if (itemIds.isNullOrEmpty()) return
        val userEmail = attributes.userEmail
        if (userEmail.isNullOrEmpty()) return
        val sentAt = attributes.sentAt
        if (sentAt.isNullOrEmpty()) return

        // getting the item involved
        val itemId = itemIds.first()
        val targetActualItem = items.firstOrNull { it.id == itemId }
        val itemNotifications = getNotificationUseCase(itemId)
        val user = currentUserUseCase()

        // if there is no actual item
        if (targetActualItem == null) {
            // only create a message if there's a correspondent previous message
            if (itemNotifications.isEmpty()) return
            // clear the previous message
            clearNotificationUseCase(itemNotifications.first().id)

            val message = Notification(
                id = messageId,
                targetId = itemNotifications.first().targetId,
                target = "",
                from = userEmail,
                date = DateParser.parse(sentAt).time / 1000,
                type = NotificationType.ACCESS_EXPIRED,
                false,
                identityKeyId = ""
            )
            insertNotificationUseCase(message)

            return
        }

        var shouldInsert = true

        // if the item belongs to the user or if it had already the same type of message, only clear the previous message
        if (user.email == userEmail ||
            (itemNotifications.isNotEmpty() && itemNotifications.all { it.type == type })
        ) {
            if (itemNotifications.isNotEmpty()) {
                clearNotificationUseCase(itemNotifications.first().id)
            }
            return
        }

        // if its an access removal, we need to check if there was a previous group message
        // also we need to check if the user is a business user
        // or if this item still has some valid group with access to it
        if (type == NotificationType.ACCESS_REMOVED && itemNotifications.none { it.fromGroup }) {
            if (user.isBusinessUser()) {
                // When the group lookup fails, no action is run and no notification is inserted.
                val allowedGroups = userGroupsIdsOrNull() ?: return
                // if there's a group with valid access to the item, don't insert notification
                if (targetActualItem.sharedEmails.any { allowedGroups.contains(it.groupId) }) {
                    shouldInsert = false
                } else {
                    // run action on it and insert notification
                    notificationAction(targetActualItem)
                }
            } else {
                notificationAction(targetActualItem)
            }
        }

        // if there's a previous removal message and the type is invitation, clear the previous message
        if (itemNotifications.isNotEmpty() && type == NotificationType.ACCESS_INVITE) {
            if (itemNotifications.any {
                it.type == NotificationType.ACCESS_REMOVED ||
                    it.type == NotificationType.ACCESS_REMOVED_INFORMATIVE
            }) {
                clearNotificationUseCase(itemNotifications.first().id)
            }
        }

        // finally, add notification if it should insert
        if (shouldInsert) {
            val lockerNotification = Notification(
                id = messageId,
                targetId = targetActualItem.id,
                target = targetActualItem.title,
                from = userEmail,
                date = DateParser.parse(sentAt).time / 1000,
                type = type,
                false,
                identityKeyId = targetActualItem.lockerItem.identityKeyId ?: ""
            )
            insertNotificationUseCase(lockerNotification)
        }
    }

    override suspend fun removeGroupNotification(
        messageId: String,
        items: List<LockerItem>,
        attributes: Attributes?,
        type: NotificationType,
        notificationAction: GetStorageValueCallback
    ) {
        if (attributes == null) return
        val groupName = attributes.groupTitle
        if (groupName.isNullOrEmpty()) return
        val sentAt = attributes.sentAt
        if (sentAt.isNullOrEmpty()) return

        // Only the first id in itemIds is used. An empty or null list falls back to searching by
        // group title.
        val otherItemId = attributes.itemIds?.firstOrNull()

        // the item is looked up by its id when given, else by the group it is shared with
        val foundItem = items.firstOrNull { item ->
            if (!otherItemId.isNullOrEmpty()) {
                item.id == otherItemId
            } else {
                item.sharedEmails.any { it.groupTitle == groupName }
            }
        } ?: return

        var shouldInsert = true

        if (type == NotificationType.ACCESS_SHARE_REMOVED_FROM_GROUP) {
            val user = currentUserUseCase()
            val groupId = attributes.groupId
            // Without a group id, remaining access cannot be checked. The action runs and no
            // notification is stored.
            if (groupId.isNullOrEmpty()) {
                notificationAction(foundItem)

                shouldInsert = false
            } else {
                val allowedGroups = userGroupsIdsOrNull() ?: return
                // Another share of this item, through a group other than the one being removed and
                // either held by the user or sent to the user directly, still grants access, so no
                // removal notice is stored and the action is skipped.
                if (foundItem.sharedEmails.any {
                        it.groupId != groupId && (allowedGroups.contains(it.groupId) || it.email == user.email)
                    }) {

                    shouldInsert = false
                } else {
                    notificationAction(foundItem)
                }
            }
        }

        if (shouldInsert) {
            val message = Notification(
                id = messageId,
                targetId = foundItem.id,
                target = foundItem.title,
                from = attributes.userEmail ?: "",
                date = DateParser.parse(sentAt).time / 1000,
                type = type,
                false,
                identityKeyId = foundItem.lockerItem.identityKeyId ?: "",
                fromGroup = true,
                targetGroup = groupName
            )
            insertNotificationUseCase(message)
        }
    }

    /**
     * A failed group lookup is logged and treated as no groups.
     */
    suspend fun userGroupsIds(): List<String> {
        return userGroupsIdsOrNull() ?: emptyList()
    }

    // Returns null when the group lookup fails, so callers can leave the item as it is.
    private suspend fun userGroupsIdsOrNull(): List<String>? {
        return try {
            getUserGroupsUseCase.invoke()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            logger.e("[Network] Failed to get group ids!")
            null
        }
    }
}
