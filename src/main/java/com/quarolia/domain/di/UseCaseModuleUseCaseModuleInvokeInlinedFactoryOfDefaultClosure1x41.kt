/*
 * Definition function for SendInviteAcceptSuccessEventUseCase: every invoke returns a newly
 * constructed instance, since the constructor takes no dependencies to resolve from the scope.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteAcceptSuccessEventUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x41 : Function2<Scope, ParametersHolder, SendInviteAcceptSuccessEventUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = SendInviteAcceptSuccessEventUseCase()
}
