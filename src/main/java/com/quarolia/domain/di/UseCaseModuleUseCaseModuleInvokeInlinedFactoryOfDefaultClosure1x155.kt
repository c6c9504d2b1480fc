/*
 * Creates a new GetSavedDataFromCameraUseCase on each invoke from one dependency resolved in the
 * Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.camera.GetSavedDataFromCameraUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x155 : Function2<Scope, ParametersHolder, GetSavedDataFromCameraUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetSavedDataFromCameraUseCase {
        // The type for get is inferred from the constructor parameter.
        return GetSavedDataFromCameraUseCase(scope.get())
    }
}
