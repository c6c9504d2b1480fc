/*
 * Fetches a group's notifications of one type, returning an empty list when the group is null or
 * the type is ACCESS_TO_GROUP_REMOVED.
 */
package com.quarolia.domain.usecase.notifications

import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.repository.NotificationsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class GetNotificationByGroupAndTypeUseCase : KoinComponent {
    private val notificationsRepository: NotificationsRepository by inject()

    public suspend operator fun invoke(
        group: String?,
        type: NotificationType
    ): List<Notification> {
        if (group == null) {
            return emptyList()
        }
        // For ACCESS_TO_GROUP_REMOVED the repository is still queried, but takeUnless discards its
        // result.
        return notificationsRepository.getNotificationByGroupAndType(group, type)
            .takeUnless { type == NotificationType.ACCESS_TO_GROUP_REMOVED } ?: emptyList()
    }
}
