/*
 * Builds a CheckIfSyncInProgressUseCase for Koin from the scope's SyncRepository; parameters
 * passed at resolution are ignored.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.CheckIfSyncInProgressUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x176 :
    Function2<Scope, ParametersHolder, CheckIfSyncInProgressUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckIfSyncInProgressUseCase {
        // Only SyncRepository is looked up, so this resolves whenever that one definition exists
        // in the scope.
        return CheckIfSyncInProgressUseCase(
            scope.get<SyncRepository>()
        )
    }
}
