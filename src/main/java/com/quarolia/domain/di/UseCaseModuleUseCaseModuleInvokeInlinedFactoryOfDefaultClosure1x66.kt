/*
 * Builds a RenameItemUseCase through its no-argument constructor, with nothing resolved from the
 * Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.foldersfiles.RenameItemUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x66 : Function2<Scope, ParametersHolder, RenameItemUseCase> {
    /**
     * A new instance comes back on every invoke.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RenameItemUseCase = RenameItemUseCase()
}
