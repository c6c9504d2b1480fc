/*
 * Builds a SoftDeleteItemsUseCase through its no-argument constructor, resolving nothing from the
 * Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.foldersfiles.SoftDeleteItemsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x68 : Function2<Scope, ParametersHolder, SoftDeleteItemsUseCase> {
    /**
     * Every invoke yields a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SoftDeleteItemsUseCase = SoftDeleteItemsUseCase()
}
