/*
 * Builds a GetPreviousFolderItemsUseCase that depends only on the folder navigation repository
 * from the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.lockers.GetPreviousFolderItemsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x61 : Function2<Scope, ParametersHolder, GetPreviousFolderItemsUseCase> {
    /**
     * A new use case is made per call, and the repository is whatever the scope resolves.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetPreviousFolderItemsUseCase =
        GetPreviousFolderItemsUseCase(
            folderNavigationRepository = scope.get()
        )
}
