/*
 * Supplies an IsFeatureToggleEnabledUseCase from its no-argument constructor, without any scope
 * lookups.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x3 : Function2<Scope, ParametersHolder, IsFeatureToggleEnabledUseCase> {
    /**
     * The builder for GetLockersByGroupUseCase resolves this type from the scope, so that build
     * fails in Koin when this type has no definition.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = IsFeatureToggleEnabledUseCase()
}
