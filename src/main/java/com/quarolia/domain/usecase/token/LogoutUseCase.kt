/*
 * Logs the user out in three ordered steps: a logout analytics event, a notification-center
 * opt-out, then the repository logout. If any step throws, the repository logout is tried once
 * more, so a failed event or opt-out still ends the session, and a failure on that retry escapes
 * to the caller.
 */
package com.quarolia.domain.usecase.token

import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.analytics.managesettings.SendLogoutActionEventUseCase
import com.quarolia.domain.usecase.notifications.NotificationCenterOptOutUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class LogoutUseCase(
    private val sendLogoutActionEventUseCase: SendLogoutActionEventUseCase = SendLogoutActionEventUseCase(),
) : KoinComponent {
    /**
     * Resolved from Koin on first access, unlike the event use case, which callers may pass in.
     */
    private val userRepository: UserRepository by inject()
    private val notificationCenterOptOutUseCase: NotificationCenterOptOutUseCase by inject()
    private val logger: LogHelper by inject()

    suspend operator fun invoke() {
        try {
            sendLogoutActionEventUseCase()
            notificationCenterOptOutUseCase.invoke(true)
            userRepository.logout()
        } catch (e: Exception) {
            logger.e("logout failed. ${e.message}")
            // Second attempt; if it fails too, report the first failure and rethrow the second one
            try {
                userRepository.logout()
            } catch (ex: Exception) {
                Timber.e("dramatic failure when logging out ${e.message}")
                throw ex
            }
        }
    }
}
