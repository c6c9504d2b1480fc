/*
 * Gives Koin a definition function that wraps the scope's BiometricRepository in a new
 * AcceptBiometricSessionUseCase.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.repository.BiometricRepository
import com.quarolia.domain.usecase.biometrics.AcceptBiometricSessionUseCase

/**
 * DI Factory for [AcceptBiometricSessionUseCase].
 * 
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x184 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // Lookup goes by type alone, so whichever BiometricRepository definition the scope holds
        // is the one injected.
        return AcceptBiometricSessionUseCase(
            biometricRepository = factory.get<BiometricRepository>()
        )
    }
}
