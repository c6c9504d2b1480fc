/*
 * Builds a DeleteItemsUseCase from selsaNixRepository, the items local repository and the
 * feature-toggle use case, each resolved from the given Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.foldersfiles.DeleteItemsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x63 : Function2<Scope, ParametersHolder, DeleteItemsUseCase> {
    /**
     * Three scope lookups run in written order on every invoke.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteItemsUseCase =
        DeleteItemsUseCase(
            selsaNixRepository = scope.get(),
            itemsLocalRepository = scope.get(),
            isFeatureToggleEnabledUseCase = scope.get()
        )
}
