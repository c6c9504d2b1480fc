/*
 * Supplies an IdentityValidatePasswordUseCase through its no-argument constructor, with no lookups
 * in the scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.identity.IdentityValidatePasswordUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x31 : Function2<Scope, ParametersHolder, IdentityValidatePasswordUseCase> {
    /**
     * Each invocation returns its own new instance.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = IdentityValidatePasswordUseCase()
}
