/*
 * Creates a VerifyGroupNameUseCase with its no-argument constructor, taking nothing from the
 * scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.groups.VerifyGroupNameUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x24 : Function2<Scope, ParametersHolder, VerifyGroupNameUseCase> {
    /**
     * A new instance is returned on every call.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = VerifyGroupNameUseCase()
}
