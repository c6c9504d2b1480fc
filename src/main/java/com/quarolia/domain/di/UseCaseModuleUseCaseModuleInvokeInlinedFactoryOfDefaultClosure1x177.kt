/*
 * Builds a CheckSyncProgressInsideLockerUseCase for Koin, handing it the SyncRepository resolved
 * from the given scope and ignoring the passed parameters.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.CheckSyncProgressInsideLockerUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x177 :
    Function2<Scope, ParametersHolder, CheckSyncProgressInsideLockerUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CheckSyncProgressInsideLockerUseCase {
        // Resolution fails here if SyncRepository is not registered, before the use case is
        // constructed.
        return CheckSyncProgressInsideLockerUseCase(
            scope.get<SyncRepository>()
        )
    }
}
