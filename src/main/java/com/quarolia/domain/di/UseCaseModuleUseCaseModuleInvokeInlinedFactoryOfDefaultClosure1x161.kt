/*
 * Creates a new ObserveSyncDataUseCase on each invoke, wired to the SyncRepository resolved from
 * the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.ObserveSyncDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x161 : Function2<Scope, ParametersHolder, ObserveSyncDataUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ObserveSyncDataUseCase {
        // If SyncRepository has no definition in reach of this scope, get throws and no use case
        // is built.
        return ObserveSyncDataUseCase(
            syncRepository = scope.get<SyncRepository>(),
        )
    }
}
