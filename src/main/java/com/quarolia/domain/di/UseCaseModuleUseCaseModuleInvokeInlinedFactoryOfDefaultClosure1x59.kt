/*
 * Builds a GetLocalRootFolderItemUseCase from the items local repository found in the supplied
 * Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.lockers.GetLocalRootFolderItemUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x59 : Function2<Scope, ParametersHolder, GetLocalRootFolderItemUseCase> {
    /**
     * It has the same single-dependency shape as the GetLockersUseCase factory, and each invoke
     * yields a new use case instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLocalRootFolderItemUseCase =
        GetLocalRootFolderItemUseCase(
            itemsLocalRepository = scope.get()
        )
}
