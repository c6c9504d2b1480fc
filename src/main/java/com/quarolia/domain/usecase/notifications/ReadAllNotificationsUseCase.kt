/*
 * Suspends while the Koin-injected NotificationsRepository runs readAllNotifications, and returns
 * nothing.
 */
package com.quarolia.domain.usecase.notifications

import com.quarolia.domain.repository.NotificationsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReadAllNotificationsUseCase : KoinComponent {

    private val notificationsRepository: NotificationsRepository by inject()

    /**
     * Any exception from the repository reaches the caller unhandled.
     */
    suspend operator fun invoke() {
        notificationsRepository.readAllNotifications()
    }
}
