/*
 * Creates a new EnableAutoLockUseCase on each invoke, passing the Koin-resolved dependency as its
 * preferences argument.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.autolock.EnableAutoLockUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x159 : Function2<Scope, ParametersHolder, EnableAutoLockUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): EnableAutoLockUseCase {
        // Because get has no explicit type, the lookup uses the declared type of preferences.
        return EnableAutoLockUseCase(
            preferences = scope.get(),
        )
    }
}
