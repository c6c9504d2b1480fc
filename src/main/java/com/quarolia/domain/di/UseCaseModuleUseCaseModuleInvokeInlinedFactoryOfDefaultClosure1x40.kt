/*
 * Each call builds a fresh SendInviteAcceptEventUseCase through its no-argument constructor, so
 * creating it needs no other registered definitions.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteAcceptEventUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x40 : Function2<Scope, ParametersHolder, SendInviteAcceptEventUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = SendInviteAcceptEventUseCase()
}
