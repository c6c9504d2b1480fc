/*
 * Logs the user out through a fixed sequence of suspending steps, with one state post before them
 * and one after. LoggedOutInProgress comes first and LoggedOut last. If any step throws, the later
 * steps are skipped and LoggedOut is never posted.
 */
package app.logout

import android.app.NotificationManager
import app.initialization.AuthState
import app.initialization.InitializationViewState
import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.repository.NotificationCenterRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.device.UnsetBiometricEnrolledUseCase
import com.quarolia.domain.usecase.token.LogoutUseCase

class LogoutManagerImpl(
    private val logoutUseCase: LogoutUseCase = LogoutUseCase(),
    private val unsetBiometricEnrolledUseCase: UnsetBiometricEnrolledUseCase,
    private val notificationManager: NotificationManager,
    private val syncRepository: SyncRepository,
    private val operationsNotificationManager: OperationsNotificationManager,
    private val notificationCenterRepository: NotificationCenterRepository
) : LogoutManager {

    override suspend fun logout(
        postState: (InitializationViewState) -> Unit,
        currentState: InitializationViewState
    ) {
        // This is posted before any cleanup starts. The steps then run one after another:
        // biometric flag, notification token, logoutUseCase, system notifications, sync data,
        // operation notifications.
        postState(InitializationViewState(AuthState.LoggedOutInProgress))
        unsetBiometricEnrolledUseCase()
        notificationCenterRepository.revokeToken()
        logoutUseCase()
        notificationManager.cancelAll()
        syncRepository.clearSyncData()
        operationsNotificationManager.clear()
        postState(InitializationViewState(AuthState.LoggedOut))
    }
}
