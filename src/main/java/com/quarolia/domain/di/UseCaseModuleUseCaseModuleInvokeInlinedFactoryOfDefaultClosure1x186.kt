/*
 * Gives Koin a definition function that builds a CancelBiometricSessionUseCase from the scope's
 * BiometricRepository.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.repository.BiometricRepository
import com.quarolia.domain.usecase.biometrics.CancelBiometricSessionUseCase

/**
 * DI Factory for [CancelBiometricSessionUseCase].
 * 
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x186 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // A fresh use case is constructed on each invocation. Any sharing of the repository
        // depends only on how BiometricRepository itself is registered.
        return CancelBiometricSessionUseCase(
            biometricRepository = factory.get<BiometricRepository>()
        )
    }
}
