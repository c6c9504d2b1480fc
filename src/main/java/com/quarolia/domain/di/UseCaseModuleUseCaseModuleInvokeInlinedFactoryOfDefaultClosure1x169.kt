/*
 * Builds a ClearCompletedOnlySyncDataUseCase for Koin from two repositories taken from the given
 * scope, leaving the passed parameters unused; each invoke call returns a new instance.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.ClearCompletedOnlySyncDataUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for ClearCompletedOnlySyncDataUseCase; argument order is SyncRepository then
 * SelsaNixOperationRepository and must match the constructor.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x169 :
    Function2<Scope, ParametersHolder, ClearCompletedOnlySyncDataUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ClearCompletedOnlySyncDataUseCase {
        // Kotlin evaluates the two lookups left to right, so a missing SyncRepository fails before
        // SelsaNixOperationRepository is ever looked up.
        return ClearCompletedOnlySyncDataUseCase(
            scope.get<SyncRepository>(),
            scope.get<SelsaNixOperationRepository>()
        )
    }
}
