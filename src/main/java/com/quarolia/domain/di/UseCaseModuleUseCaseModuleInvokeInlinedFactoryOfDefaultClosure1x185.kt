/*
 * Gives Koin a definition function that builds a GetBiometricSessionUseCase over the
 * BiometricRepository found in the scope.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.repository.BiometricRepository
import com.quarolia.domain.usecase.biometrics.GetBiometricSessionUseCase

/**
 * DI Factory for [GetBiometricSessionUseCase].
 * 
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x185 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // Scope.get throws if the scope has no BiometricRepository definition, so this factory
        // fails instead of returning a half-built object.
        return GetBiometricSessionUseCase(
            biometricRepository = factory.get<BiometricRepository>()
        )
    }
}
