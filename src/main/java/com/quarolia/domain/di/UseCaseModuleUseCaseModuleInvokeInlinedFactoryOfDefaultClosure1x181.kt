/*
 * Builds a NotificationCenterRenewOptInUseCase from three dependencies that a Koin scope resolves
 * by type. The invoke function has the (Scope, ParametersHolder) -> Any shape of a Koin definition
 * lambda.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.repository.NotificationCenterRepository
import com.quarolia.domain.usecase.notifications.NotificationCenterRenewOptInUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

/**
 * DI Factory for [NotificationCenterRenewOptInUseCase].
 *
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x181 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // The arguments are resolved left to right. If any of the three types has no definition in
        // the scope, Scope.get throws and no use case is built.
        return NotificationCenterRenewOptInUseCase(
            notificationCenterRepository = factory.get<NotificationCenterRepository>(),
            preferences = factory.get<Preferences>(),
            getLocalCurrentUserUseCase = factory.get<GetLocalCurrentUserUseCase>()
        )
    }
}
