package com.quarolia.domain.di

import com.quarolia.domain.usecase.links.GetCloudStorageUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a GetCloudStorageUrlUseCase for Koin; its constructor needs no dependencies, so invoke
 * ignores the scope and returns a fresh object on each call.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x12 : Function2<Scope, ParametersHolder, GetCloudStorageUrlUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): GetCloudStorageUrlUseCase {
        return GetCloudStorageUrlUseCase()
    }
}
