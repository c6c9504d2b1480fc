/*
 * Exposes notifications as a Flow by handing the call to a NotificationsRepository that Koin
 * resolves lazily on first use.
 */
package com.quarolia.domain.usecase.notifications

import com.quarolia.domain.model.Notification
import com.quarolia.domain.repository.NotificationsRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ObserveNotificationsDataUseCase : KoinComponent {

    private val notificationsRepository: NotificationsRepository by inject()

    /**
     * The repository's flow is returned as it is; nothing is collected here.
     */
    operator fun invoke(): Flow<List<Notification>> = notificationsRepository.observerNotifications()
}
