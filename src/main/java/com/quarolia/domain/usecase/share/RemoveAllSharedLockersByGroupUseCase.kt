/*
 * Clears the notification with the given id through the notifications repository, which is its
 * only action; any effect on shared lockers rests with that repository.
 */
package com.quarolia.domain.usecase.share

import com.quarolia.domain.repository.NotificationsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RemoveAllSharedLockersByGroupUseCase : KoinComponent {

    private val notificationsRepository: NotificationsRepository by inject()

    suspend operator fun invoke(notificationId: String) {
        notificationsRepository.clearNotification(notificationId)
    }
}
