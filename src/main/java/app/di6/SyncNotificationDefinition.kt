/*
 * Koin factory function that builds the OperationsNotificationManagerImpl. It pulls the
 * application context through androidContext, plus the sync repository, system NotificationManager
 * and feature-toggle manager from the scope.
 */
package app.di6

import android.app.NotificationManager
import app.sync.notification.SyncNotifications
import org.koin.core.scope.Scope
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.repository.SyncRepository
import locker.crypto.OperationsNotificationManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder

internal object SyncNotificationDefinition : Function2<Scope, ParametersHolder, OperationsNotificationManagerImpl> {
    /**
     * syncNotifications receives the SyncNotifications object itself rather than a scope lookup,
     * so it is fixed at compile time and cannot be swapped by a binding.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): OperationsNotificationManagerImpl = OperationsNotificationManagerImpl(
        context = scope.androidContext(),
        syncRepository = scope.get<SyncRepository>(),
        notificationManager = scope.get<NotificationManager>(),
        syncNotifications = SyncNotifications,
        featureToggleManager = scope.get<FeatureToggleManager>()
    )
}
