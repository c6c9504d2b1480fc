/*
 * Creates a new SetRootFolderItemIdUseCase on each invoke, passing it one dependency resolved from
 * the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x151 : Function2<Scope, ParametersHolder, SetRootFolderItemIdUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SetRootFolderItemIdUseCase {
        // The type for get is inferred from the constructor parameter.
        return SetRootFolderItemIdUseCase(scope.get())
    }
}
