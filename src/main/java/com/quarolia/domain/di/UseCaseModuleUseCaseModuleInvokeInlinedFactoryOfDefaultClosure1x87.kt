/*
 * Creates OnRequestFilesDeleteLinkAttemptUseCase for Koin by resolving its single dependency,
 * RequestFilesAnalytics, from the given scope.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesDeleteLinkAttemptUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x87 : Function2<Scope, ParametersHolder, OnRequestFilesDeleteLinkAttemptUseCase> {
    /**
     * Each invocation yields a distinct instance, while the analytics object is whatever the scope
     * returns; parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnRequestFilesDeleteLinkAttemptUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesDeleteLinkAttemptUseCase
        return OnRequestFilesDeleteLinkAttemptUseCase(scope.get<RequestFilesAnalytics>())
    }
}
