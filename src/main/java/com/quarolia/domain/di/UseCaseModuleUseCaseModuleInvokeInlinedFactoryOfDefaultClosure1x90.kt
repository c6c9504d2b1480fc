/*
 * Makes OnGroupLeaveFailureUseCase instances for Koin, each holding the GroupsAnalytics resolved
 * from the calling scope.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.analytics.interfaces.GroupsAnalytics
import com.quarolia.domain.usecase.analytics.b2b.OnGroupLeaveFailureUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x90 : Function2<Scope, ParametersHolder, OnGroupLeaveFailureUseCase> {
    /**
     * Parameters are ignored. A fresh use case is returned per call, and scope.get throws if
     * GroupsAnalytics cannot be resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnGroupLeaveFailureUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.b2b.OnGroupLeaveFailureUseCase
        return OnGroupLeaveFailureUseCase(scope.get<GroupsAnalytics>())
    }
}
