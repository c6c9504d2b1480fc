/*
 * Supplies OnGroupLeaveSuccessUseCase to Koin, constructed around the GroupsAnalytics that the
 * given scope provides.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.analytics.interfaces.GroupsAnalytics
import com.quarolia.domain.usecase.analytics.b2b.OnGroupLeaveSuccessUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x91 : Function2<Scope, ParametersHolder, OnGroupLeaveSuccessUseCase> {
    /**
     * Keeps no state between calls, so each result is a separate object; the ParametersHolder is
     * never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnGroupLeaveSuccessUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.b2b.OnGroupLeaveSuccessUseCase
        return OnGroupLeaveSuccessUseCase(scope.get<GroupsAnalytics>())
    }
}
