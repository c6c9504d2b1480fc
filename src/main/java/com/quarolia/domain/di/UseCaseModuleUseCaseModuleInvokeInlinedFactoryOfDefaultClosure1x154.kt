/*
 * Creates a new SaveDataFromCameraUseCase on each invoke from one dependency resolved in the Koin
 * scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.camera.SaveDataFromCameraUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x154 : Function2<Scope, ParametersHolder, SaveDataFromCameraUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SaveDataFromCameraUseCase {
        // The type for get is inferred from the constructor parameter.
        return SaveDataFromCameraUseCase(scope.get())
    }
}
