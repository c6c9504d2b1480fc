/*
 * Creates a new RegisterAutoLockExecutionUseCase on each invoke, passing the Koin-resolved
 * dependency as its preferences argument.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.autolock.RegisterAutoLockExecutionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x158 : Function2<Scope, ParametersHolder, RegisterAutoLockExecutionUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): RegisterAutoLockExecutionUseCase {
        // Because get has no explicit type, the lookup uses the declared type of the preferences
        // parameter.
        return RegisterAutoLockExecutionUseCase(
            preferences = scope.get(),
        )
    }
}
