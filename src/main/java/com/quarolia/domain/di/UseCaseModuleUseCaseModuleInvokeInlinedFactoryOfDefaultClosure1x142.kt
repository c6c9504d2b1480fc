package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.notifications.GetNotificationUseCase

/**
 * Koin factory for GetNotificationUseCase.
 *
 * Resolves NotificationsRepository from the scope and creates a new GetNotificationUseCase with it.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x142 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is never read. Each resolution yields a fresh use case, returned as
     * Any.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The repository is resolved by its inferred type. An absent definition makes scope.get()
        // throw instead of returning null.
        return GetNotificationUseCase(
            notificationsRepository = scope.get()
        )
    }
}
