/*
 * Builds GetRemoteLockersUseCase from two scope lookups, for selsaNixRepository and
 * sendLoadSharedLockersEventUseCase, each typed by inference from the matching constructor
 * parameter; a missing definition for either makes the call fail.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x51 : Function2<Scope, ParametersHolder, GetRemoteLockersUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): GetRemoteLockersUseCase = GetRemoteLockersUseCase(
        selsaNixRepository = scope.get(),
        sendLoadSharedLockersEventUseCase = scope.get()
    )
}
