/*
 * Creates a new IsAutoLockEnabledUseCase on each invoke, passing the Koin-resolved dependency as
 * its preferences argument.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.autolock.IsAutoLockEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x160 : Function2<Scope, ParametersHolder, IsAutoLockEnabledUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): IsAutoLockEnabledUseCase {
        // Because get has no explicit type, the lookup uses the declared type of preferences.
        return IsAutoLockEnabledUseCase(
            preferences = scope.get(),
        )
    }
}
