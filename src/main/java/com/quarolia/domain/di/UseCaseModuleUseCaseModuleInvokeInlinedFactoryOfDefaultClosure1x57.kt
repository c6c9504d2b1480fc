/*
 * Builds a CollectRequestFolderItemsUseCase whose only dependency, selsaNixRepository, comes from
 * the Koin scope given to invoke.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.foldersfiles.CollectRequestFolderItemsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x57 : Function2<Scope, ParametersHolder, CollectRequestFolderItemsUseCase> {
    /**
     * A fresh instance is returned per call, and the repository is whatever the scope yields for
     * that type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CollectRequestFolderItemsUseCase =
        CollectRequestFolderItemsUseCase(
            selsaNixRepository = scope.get()
        )
}
