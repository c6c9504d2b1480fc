/*
 * Builds a GetLockersByGroupUseCase from a GetRemoteLockersUseCase and an
 * IsFeatureToggleEnabledUseCase, both looked up in the Koin scope passed to invoke.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.lockers.GetLockersByGroupUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x25 : Function2<Scope, ParametersHolder, GetLockersByGroupUseCase> {
    /**
     * The remote lockers use case is resolved before the toggle use case, and a missing definition
     * for either makes Koin throw before construction.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = GetLockersByGroupUseCase(
        getRemoteLockersUseCase = scope.get<GetRemoteLockersUseCase>(),
        isFeatureToggleEnabledUseCase = scope.get<IsFeatureToggleEnabledUseCase>()
    )
}
