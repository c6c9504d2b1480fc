/*
 * Creates a new GetSyncDataUseCase on each invoke, wired to the SyncRepository resolved from the
 * Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.GetSyncDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x162 : Function2<Scope, ParametersHolder, GetSyncDataUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetSyncDataUseCase {
        // If SyncRepository has no reachable definition, get throws before the constructor runs.
        return GetSyncDataUseCase(
            syncRepository = scope.get<SyncRepository>(),
        )
    }
}
