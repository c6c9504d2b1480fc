/*
 * Returns the notifications stored under one id as a list, using a repository passed through the
 * constructor rather than injected.
 */
package com.quarolia.domain.usecase.notifications

import com.quarolia.domain.model.Notification
import com.quarolia.domain.repository.NotificationsRepository

public class GetNotificationUseCase(private val notificationsRepository: NotificationsRepository) {

    public suspend operator fun invoke(id: String): List<Notification> {
        return notificationsRepository.getNotification(id)
    }
}
