/*
 * Stores one notification through a constructor-supplied repository, suspending until that call
 * returns, and gives nothing back.
 */
package com.quarolia.domain.usecase.notifications

import com.quarolia.domain.model.Notification
import com.quarolia.domain.repository.NotificationsRepository

public class InsertNotificationUseCase(private val notificationsRepository: NotificationsRepository) {

    public suspend operator fun invoke(notification: Notification) {
        notificationsRepository.insertNotification(notification)
    }
}
