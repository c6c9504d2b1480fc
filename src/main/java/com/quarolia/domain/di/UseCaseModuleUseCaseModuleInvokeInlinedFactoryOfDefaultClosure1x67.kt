/*
 * Builds a RestoreItemsUseCase via its no-argument constructor, and no dependencies come from the
 * Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.foldersfiles.RestoreItemsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x67 : Function2<Scope, ParametersHolder, RestoreItemsUseCase> {
    /**
     * Every call returns a separate instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RestoreItemsUseCase = RestoreItemsUseCase()
}
