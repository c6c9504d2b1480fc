/*
 * Supplies Koin with a new GetFeatureToggleIntValueUseCase on each invoke, built without arguments
 * and needing no lookup in the scope.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.toggle.GetFeatureToggleIntValueUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x4 : Function2<Scope, ParametersHolder, GetFeatureToggleIntValueUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = GetFeatureToggleIntValueUseCase()
}
