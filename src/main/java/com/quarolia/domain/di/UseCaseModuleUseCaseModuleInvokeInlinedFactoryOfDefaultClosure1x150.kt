/*
 * Creates a new GetRootFolderItemIdUseCase on each invoke, passing it one dependency resolved from
 * the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.lockers.GetRootFolderItemIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x150 : Function2<Scope, ParametersHolder, GetRootFolderItemIdUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetRootFolderItemIdUseCase {
        // The type for get is inferred from the constructor parameter.
        return GetRootFolderItemIdUseCase(scope.get())
    }
}
