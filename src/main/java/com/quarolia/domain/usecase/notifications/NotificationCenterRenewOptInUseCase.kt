/*
 * Renews the push-notification registration when a new token arrives. It reads the locally stored
 * current user, saves the token in preferences, asks the repository to create credentials for that
 * user and token, saves those credentials, and then returns both.
 */
package com.quarolia.domain.usecase.notifications

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.model.NotificationsCredentials
import com.quarolia.domain.repository.NotificationCenterRepository
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import org.koin.core.component.KoinComponent

class NotificationCenterRenewOptInUseCase(
    private val notificationCenterRepository: NotificationCenterRepository,
    private val preferences: Preferences,
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase()
) : KoinComponent {

    suspend operator fun invoke(
        newToken: String
    ): Pair<String, NotificationsCredentials> {
        val userUuid = getLocalCurrentUserUseCase().uuid
        // The token is written before the remote call, so it stays stored even if createToken
        // throws.
        preferences.setString("PNS_KEY", newToken)
        val credentials = notificationCenterRepository.createToken(userUuid, newToken)
        notificationCenterRepository.saveCredentials(userUuid, credentials)
        return userUuid to credentials
    }

}
