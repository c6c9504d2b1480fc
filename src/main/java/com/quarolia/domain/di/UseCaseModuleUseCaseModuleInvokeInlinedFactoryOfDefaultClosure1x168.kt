package com.quarolia.domain.di

import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.usecase.sync.CancelAllInProgressPendingSyncUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for CancelAllInProgressPendingSyncUseCase, built from the scope's
 * SelsaNixOperationRepository; resolution fails if that repository is not registered.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x168 :
    Function2<Scope, ParametersHolder, CancelAllInProgressPendingSyncUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CancelAllInProgressPendingSyncUseCase {
        return CancelAllInProgressPendingSyncUseCase(
            scope.get<SelsaNixOperationRepository>()
        )
    }
}
