/*
 * Clears the notification-center registration through the repository, cleaning the unique id by
 * default; passing false asks it to keep the id.
 */
package com.quarolia.domain.usecase.notifications

import com.quarolia.domain.repository.NotificationCenterRepository
import org.koin.core.component.KoinComponent

public class NotificationCenterOptOutUseCase  constructor(
    private val notificationCenterRepository: NotificationCenterRepository
): KoinComponent {

    public operator fun invoke(cleanUniqueId: Boolean = true) {
        notificationCenterRepository.clean(cleanUniqueId)
    }
}
