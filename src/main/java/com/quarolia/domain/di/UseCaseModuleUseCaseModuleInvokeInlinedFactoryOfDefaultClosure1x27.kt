/*
 * Supplies a GetLocalIdentityUseCase built with no arguments, without consulting the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x27 : Function2<Scope, ParametersHolder, GetLocalIdentityUseCase> {
    /**
     * The builder for AddGroupMembersUseCase resolves this type from the scope.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = GetLocalIdentityUseCase()
}
