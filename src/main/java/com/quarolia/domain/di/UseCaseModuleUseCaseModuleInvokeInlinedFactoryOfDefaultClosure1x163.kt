package com.quarolia.domain.di

import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.usecase.sync.StopOperationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new StopOperationsUseCase per resolution. Both the SelsaNixOperationRepository and the
 * OperationsNotificationManager must be registered, or resolution throws.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x163 : Function2<Scope, ParametersHolder, StopOperationsUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): StopOperationsUseCase {
        return StopOperationsUseCase(
            selsaNixRepository = scope.get<SelsaNixOperationRepository>(),
            operationsNotificationManager = scope.get<OperationsNotificationManager>(),
        )
    }
}
