/*
 * Returns a new SendInviteAcceptEventUseCase on every invoke, using its no-argument constructor,
 * so no dependency lookup in the scope takes place.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteAcceptEventUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x44 : Function2<Scope, ParametersHolder, SendInviteAcceptEventUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = SendInviteAcceptEventUseCase()
}
