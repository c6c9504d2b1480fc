/*
 * Removes one stored notification by id, handing the work entirely to the Koin-injected
 * repository; the call suspends, so callers need a coroutine.
 */
package com.quarolia.domain.usecase.notifications

import com.quarolia.domain.repository.NotificationsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class ClearNotificationUseCase : KoinComponent {
    private val notificationsRepository: NotificationsRepository by inject()

    public suspend operator fun invoke(id: String) {
        notificationsRepository.clearNotification(id)
    }
}
