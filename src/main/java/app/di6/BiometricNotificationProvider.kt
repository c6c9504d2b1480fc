/*
 * Builds a LogoutManagerImpl from a Koin scope, pulling each of its five named dependencies from
 * that scope.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.logout.LogoutManagerImpl
import org.koin.core.scope.Scope

object BiometricNotificationProvider : Function2<Scope, ParametersHolder, LogoutManagerImpl> {
    /**
     * Each argument is named, so each lookup takes its type from its own parameter and reordering
     * these lines cannot mismatch them.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = LogoutManagerImpl(
        unsetBiometricEnrolledUseCase = p1.get(),
        notificationManager = p1.get(),
        syncRepository = p1.get(),
        operationsNotificationManager = p1.get(),
        notificationCenterRepository = p1.get(),
    )
}
