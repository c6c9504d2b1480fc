package com.quarolia.domain.di

import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.usecase.sync.RetryAllSyncUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory that builds a new RetryAllSyncUseCase on each resolution from the scope's
 * SelsaNixOperationRepository; parameters are ignored.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x166 : Function2<Scope, ParametersHolder, RetryAllSyncUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RetryAllSyncUseCase {
        return RetryAllSyncUseCase(
            scope.get<SelsaNixOperationRepository>()
        )
    }
}
