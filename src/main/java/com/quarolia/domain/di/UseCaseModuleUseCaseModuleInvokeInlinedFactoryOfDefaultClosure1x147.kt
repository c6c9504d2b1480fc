package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.settings.IsBiometricEnabledUseCase

/**
 * Koin factory for IsBiometricEnabledUseCase.
 *
 * Resolves SettingsRepository from the scope and creates a new IsBiometricEnabledUseCase with it.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x147 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is ignored. Each call yields a new use case, returned as Any.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The settings repository type is inferred from the parameter. Koin throws if the scope
        // cannot resolve it.
        return IsBiometricEnabledUseCase(
            settingsRepository = scope.get()
        )
    }
}
