/*
 * Produces a SendInviteFailedEventUseCase for the dependency graph by calling its empty
 * constructor, giving a new object each time invoke runs.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteFailedEventUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x42 : Function2<Scope, ParametersHolder, SendInviteFailedEventUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = SendInviteFailedEventUseCase()
}
