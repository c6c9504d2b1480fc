package com.quarolia.domain.di

import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.usecase.sync.ObserveIconsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for ObserveIconsUseCase; resolves SelsaNixOperationRepository from the scope and
 * ignores the passed parameters.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x172 : Function2<Scope, ParametersHolder, ObserveIconsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveIconsUseCase {
        return ObserveIconsUseCase(
            scope.get<SelsaNixOperationRepository>()
        )
    }
}
