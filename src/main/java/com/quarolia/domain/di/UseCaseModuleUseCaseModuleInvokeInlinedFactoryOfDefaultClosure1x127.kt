/*
 * Creates a GetShareSettingsUseCase for Koin; it has no constructor dependencies, so invoke
 * ignores the scope and returns a new object.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.share.GetShareSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x127 : Function2<Scope, ParametersHolder, GetShareSettingsUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): GetShareSettingsUseCase {
        return GetShareSettingsUseCase()
    }
}
