/*
 * Records the notification's go-to-locker click; Koin resolves the analytics lazily on first
 * invoke, so a RequestFilesAnalytics definition must be registered by then.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OnRequestFilesNotificationGoToLockerUseCase : KoinComponent {
    private val requestFilesAnalytics: RequestFilesAnalytics by inject()

    operator fun invoke() = requestFilesAnalytics.notificationGoToLockerButtonClick()
}
