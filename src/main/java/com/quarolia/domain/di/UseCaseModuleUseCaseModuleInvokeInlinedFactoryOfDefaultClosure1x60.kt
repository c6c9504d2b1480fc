/*
 * Builds a GetFolderItemsUseCase from two repositories and a feature-toggle use case, all resolved
 * from the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.lockers.GetFolderItemsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x60 : Function2<Scope, ParametersHolder, GetFolderItemsUseCase> {
    /**
     * The toggle use case is itself resolved from the scope, so its own dependencies must resolve
     * too.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetFolderItemsUseCase =
        GetFolderItemsUseCase(
            folderNavigationRepository = scope.get(),
            itemsLocalRepository = scope.get(),
            isFeatureToggleEnabledUseCase = scope.get()
        )
}
