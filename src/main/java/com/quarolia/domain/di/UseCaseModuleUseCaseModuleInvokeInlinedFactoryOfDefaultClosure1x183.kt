/*
 * Builds a NotificationCenterOptInUseCase for Koin, taking its repository, PNSClient, preferences
 * and current-user use case from the scope passed to invoke.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.notifications.PNSClient
import com.quarolia.domain.repository.NotificationCenterRepository
import com.quarolia.domain.usecase.notifications.NotificationCenterOptInUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

/**
 * DI Factory for [NotificationCenterOptInUseCase].
 *
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x183 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // The four lookups run in the order written. A missing definition for any of them makes
        // Scope.get throw before the constructor runs. Every argument comes from the scope and
        // none comes from the ParametersHolder.
        return NotificationCenterOptInUseCase(
            notificationCenterRepository = factory.get<NotificationCenterRepository>(),
            pnsClient = factory.get<PNSClient>(),
            preferences = factory.get<Preferences>(),
            getLocalCurrentUserUseCase = factory.get<GetLocalCurrentUserUseCase>(),
        )
    }
}
