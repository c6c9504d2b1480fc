/*
 * Builds a DeleteMultiLockerItemsUseCase with its no-argument constructor, taking nothing from the
 * Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.foldersfiles.DeleteMultiLockerItemsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x64 : Function2<Scope, ParametersHolder, DeleteMultiLockerItemsUseCase> {
    /**
     * Each invoke returns a new instance, and the scope is not consulted.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteMultiLockerItemsUseCase = DeleteMultiLockerItemsUseCase()
}
