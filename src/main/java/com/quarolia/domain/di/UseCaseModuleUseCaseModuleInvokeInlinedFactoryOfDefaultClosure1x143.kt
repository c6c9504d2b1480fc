package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.notifications.ClearNotificationUseCase

/**
 * Koin factory for ClearNotificationUseCase.
 *
 * Creates a new ClearNotificationUseCase through its no-argument constructor.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x143 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Neither the scope nor the parameters are consulted. A new instance is returned on every call
     * as Any.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ClearNotificationUseCase()
    }
}
