/*
 * Builds SearchLockerFilesUseCase by filling its three named parameters with scope.get(), each
 * call resolving the type Kotlin infers from that parameter's declared type; a missing definition
 * for any of them stops construction.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.lockers.SearchLockerFilesUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x48 : Function2<Scope, ParametersHolder, SearchLockerFilesUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SearchLockerFilesUseCase = SearchLockerFilesUseCase(
        searchRepository = scope.get(),
        isFeatureToggleEnabledUseCase = scope.get(),
        sendSearchActionEventUseCase = scope.get()
    )
}
