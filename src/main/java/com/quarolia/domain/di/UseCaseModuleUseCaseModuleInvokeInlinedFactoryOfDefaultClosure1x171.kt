package com.quarolia.domain.di

import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.usecase.sync.RetrySyncUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for RetrySyncUseCase; resolves SelsaNixOperationRepository from the scope and ignores
 * the passed parameters.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x171 : Function2<Scope, ParametersHolder, RetrySyncUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RetrySyncUseCase {
        return RetrySyncUseCase(
            scope.get<SelsaNixOperationRepository>()
        )
    }
}
