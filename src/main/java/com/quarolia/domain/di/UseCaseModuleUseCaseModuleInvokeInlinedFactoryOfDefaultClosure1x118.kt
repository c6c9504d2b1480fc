/*
 * Builds a SendSearchActionEventUseCase when Koin calls invoke; the constructor takes no
 * arguments, so the scope is never queried and every call returns a new instance.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.analytics.filemanagement.SendSearchActionEventUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Function2 type allows a null result, but this invoke never returns null.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x118 : Function2<Scope, ParametersHolder, SendSearchActionEventUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): SendSearchActionEventUseCase {
        return SendSearchActionEventUseCase()
    }
}
