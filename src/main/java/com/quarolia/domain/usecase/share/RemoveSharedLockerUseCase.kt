/*
 * Clears the notification kept under a locker id by delegating to a notifications repository that
 * Koin resolves lazily on first use.
 */
package com.quarolia.domain.usecase.share

import com.quarolia.domain.repository.NotificationsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RemoveSharedLockerUseCase : KoinComponent {

    private val notificationsRepository: NotificationsRepository by inject()

    suspend operator fun invoke(lockerId: String) {
        notificationsRepository.clearNotification(lockerId)
    }
}
