package com.quarolia.domain.di

import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.ClearSyncDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new ClearSyncDataUseCase per resolution. The arguments are positional, so
 * SyncRepository must stay first and SelsaNixOperationRepository second.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x164 : Function2<Scope, ParametersHolder, ClearSyncDataUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ClearSyncDataUseCase {
        return ClearSyncDataUseCase(
            scope.get<SyncRepository>(),
            scope.get<SelsaNixOperationRepository>(),
        )
    }
}
