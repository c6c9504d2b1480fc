package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.notifications.InsertNotificationUseCase

/**
 * Koin factory for InsertNotificationUseCase.
 *
 * Resolves NotificationsRepository from the scope and creates a new InsertNotificationUseCase with it.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x140 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is ignored. A new use case is returned as Any each time this factory
     * is invoked.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The repository type is inferred from the parameter. If the scope has no matching
        // definition, Koin throws here.
        return InsertNotificationUseCase(
            notificationsRepository = scope.get()
        )
    }
}
