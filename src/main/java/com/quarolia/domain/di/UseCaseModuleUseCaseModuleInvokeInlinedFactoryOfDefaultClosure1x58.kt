/*
 * Builds a GetLockersUseCase backed by the items local repository resolved from the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.lockers.GetLockersUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x58 : Function2<Scope, ParametersHolder, GetLockersUseCase> {
    /**
     * Resolution happens at call time, so the scope must already hold that repository's
     * definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLockersUseCase =
        GetLockersUseCase(
            itemsLocalRepository = scope.get()
        )
}
