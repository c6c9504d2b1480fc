/*
 * Returns a new CreateRootItemUseCase built with no arguments each time Koin runs this definition,
 * so it resolves nothing from the scope.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.organization.CreateRootItemUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x50 : Function2<Scope, ParametersHolder, CreateRootItemUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): CreateRootItemUseCase = CreateRootItemUseCase()
}
