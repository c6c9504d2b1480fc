/*
 * Creates OnShareCopyDeleteLinkAttemptUseCase for Koin, injecting the ShareCopyAnalytics resolved
 * from the scope passed to invoke.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.analytics.interfaces.ShareCopyAnalytics
import com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyDeleteLinkAttemptUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x92 : Function2<Scope, ParametersHolder, OnShareCopyDeleteLinkAttemptUseCase> {
    /**
     * The only lookup is scope.get for ShareCopyAnalytics; if that fails it throws before
     * construction, and parameters never affect the outcome.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnShareCopyDeleteLinkAttemptUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyDeleteLinkAttemptUseCase
        return OnShareCopyDeleteLinkAttemptUseCase(scope.get<ShareCopyAnalytics>())
    }
}
