/*
 * Supplies a SendLogoutActionEventUseCase from its no-argument constructor, so no other
 * definitions are needed.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.analytics.managesettings.SendLogoutActionEventUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x37 : Function2<Scope, ParametersHolder, SendLogoutActionEventUseCase> {
    /**
     * The builder for LogoutUseCase asks the scope for this type.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = SendLogoutActionEventUseCase()
}
