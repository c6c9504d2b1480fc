package com.quarolia.domain.di

import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.usecase.sync.CancelAllSyncUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for CancelAllSyncUseCase; a new instance per resolution, backed by the scope's
 * SelsaNixOperationRepository.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x173 : Function2<Scope, ParametersHolder, CancelAllSyncUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CancelAllSyncUseCase {
        return CancelAllSyncUseCase(
            scope.get<SelsaNixOperationRepository>()
        )
    }
}
