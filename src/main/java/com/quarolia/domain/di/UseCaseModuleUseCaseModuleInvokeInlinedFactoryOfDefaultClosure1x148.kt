package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.settings.AllowBiometricUseCase

/**
 * Koin factory for AllowBiometricUseCase.
 *
 * Resolves SettingsRepository from the scope and creates a new AllowBiometricUseCase with it.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x148 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is unused. A fresh use case is returned as Any on every resolution.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The repository comes from the scope by its inferred type. A missing definition throws
        // instead of returning null.
        return AllowBiometricUseCase(
            settingsRepository = scope.get()
        )
    }
}
