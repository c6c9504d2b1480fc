/*
 * Supplies a GetRemoteIdentityUseCase built with no arguments, resolving nothing from the Koin
 * scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x30 : Function2<Scope, ParametersHolder, GetRemoteIdentityUseCase> {
    /**
     * A new instance comes back on every call.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = GetRemoteIdentityUseCase()
}
