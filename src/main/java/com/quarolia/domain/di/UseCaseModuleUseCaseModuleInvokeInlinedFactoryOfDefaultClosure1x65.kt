/*
 * Builds a MoveItemsUseCase from click, failure and success event senders resolved from the Koin
 * scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.foldersfiles.MoveItemsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x65 : Function2<Scope, ParametersHolder, MoveItemsUseCase> {
    /**
     * Each sender is looked up by its parameter's type at call time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MoveItemsUseCase =
        MoveItemsUseCase(
            sendMoveButtonClickEventUseCase = scope.get(),
            sendMoveFailEventUseCase = scope.get(),
            sendMoveSuccessEventUseCase = scope.get()
        )
}
