/*
 * Gives Koin a definition function that builds a NotificationCenterOptOutUseCase around the
 * NotificationCenterRepository resolved from the scope.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.repository.NotificationCenterRepository
import com.quarolia.domain.usecase.notifications.NotificationCenterOptOutUseCase

/**
 * DI Factory for [NotificationCenterOptOutUseCase].
 *
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x182 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // A new instance is built on every call and returned as Any, so the caller must cast it to
        // the use case type.
        return NotificationCenterOptOutUseCase(
            notificationCenterRepository = factory.get<NotificationCenterRepository>()
        )
    }
}
