/*
 * Registers the current user with the notification center and returns the user's uuid paired with
 * credentials. Stored credentials are reused when present; otherwise new ones are created from the
 * uuid and a push token and saved for later calls.
 */
package com.quarolia.domain.usecase.notifications

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.notifications.PNSClient
import com.quarolia.domain.model.NotificationsCredentials
import com.quarolia.domain.repository.NotificationCenterRepository
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import org.koin.core.component.KoinComponent

public class NotificationCenterOptInUseCase  constructor(
    private val notificationCenterRepository: NotificationCenterRepository,
    private val pnsClient: PNSClient,
    private val preferences: Preferences,
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase()
): KoinComponent {

    public suspend operator fun invoke(): Pair<String, NotificationsCredentials> {
        val uuid = getLocalCurrentUserUseCase().uuid
        // An empty stored PNS_KEY falls back to the push client. This runs before the credential
        // check, so a token is obtained even when stored credentials are reused.
        val token = preferences.getString("PNS_KEY").ifEmpty { pnsClient.getToken() }
        val credentials = notificationCenterRepository.existCredentials()
            ?: notificationCenterRepository.createToken(uuid, token).also { notificationsCredentials ->
                notificationCenterRepository.saveCredentials(uuid, notificationsCredentials)
            }
        return uuid to credentials
    }
}
