/*
 * Constructs SendInviteFailedEventUseCase with no arguments whenever Koin invokes this definition,
 * so creation needs no other registered types to exist.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteFailedEventUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x46 : Function2<Scope, ParametersHolder, SendInviteFailedEventUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = SendInviteFailedEventUseCase()
}
