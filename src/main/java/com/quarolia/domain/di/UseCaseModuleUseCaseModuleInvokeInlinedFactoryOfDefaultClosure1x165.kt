package com.quarolia.domain.di

import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.usecase.sync.CancelAllPendingSyncUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new CancelAllPendingSyncUseCase per resolution from the SelsaNixOperationRepository in
 * scope; parameterHolder is ignored by this factory.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x165 : Function2<Scope, ParametersHolder, CancelAllPendingSyncUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CancelAllPendingSyncUseCase {
        return CancelAllPendingSyncUseCase(
            selsaNixRepository = scope.get<SelsaNixOperationRepository>()
        )
    }
}
