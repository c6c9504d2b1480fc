/*
 * Supplies a GetRemoteCurrentUserUseCase through its no-argument constructor, and invoke reads
 * nothing from the scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x29 : Function2<Scope, ParametersHolder, GetRemoteCurrentUserUseCase> {
    /**
     * Every call yields a separate instance.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = GetRemoteCurrentUserUseCase()
}
