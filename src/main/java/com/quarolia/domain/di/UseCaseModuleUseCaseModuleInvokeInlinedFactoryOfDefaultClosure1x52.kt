/*
 * Creates GetRemoteLockerUseCase with its selsaNixRepository argument fetched from the Koin scope,
 * the lookup type coming from inference on that constructor parameter.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.lockers.GetRemoteLockerUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x52 : Function2<Scope, ParametersHolder, GetRemoteLockerUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): GetRemoteLockerUseCase = GetRemoteLockerUseCase(
        selsaNixRepository = scope.get()
    )
}
