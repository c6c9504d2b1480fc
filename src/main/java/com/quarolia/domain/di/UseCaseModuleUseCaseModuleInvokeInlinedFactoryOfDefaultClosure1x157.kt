/*
 * Creates a new IsAutoLockExecutedUseCase on each invoke, passing the Koin-resolved dependency as
 * its preferences argument.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.autolock.IsAutoLockExecutedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x157 : Function2<Scope, ParametersHolder, IsAutoLockExecutedUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IsAutoLockExecutedUseCase {
        // Because get has no explicit type, Koin looks up the declared type of preferences.
        return IsAutoLockExecutedUseCase(
            preferences = scope.get(),
        )
    }
}
