/*
 * Creates a new ClearSavedDataFromCameraUseCase on each invoke from one dependency resolved in the
 * Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.camera.ClearSavedDataFromCameraUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x156 : Function2<Scope, ParametersHolder, ClearSavedDataFromCameraUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ClearSavedDataFromCameraUseCase {
        // The type for get is inferred from the constructor parameter.
        return ClearSavedDataFromCameraUseCase(scope.get())
    }
}
