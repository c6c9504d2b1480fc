/*
 * Supplies an IsUserLoggedUseCase built with no arguments, without touching the scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.token.IsUserLoggedUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x36 : Function2<Scope, ParametersHolder, IsUserLoggedUseCase> {
    /**
     * Each call returns a new instance.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = IsUserLoggedUseCase()
}
