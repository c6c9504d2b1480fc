/*
 * Supplies Koin with OnRequestFilesCollectFailUseCase instances, each wrapping the
 * RequestFilesAnalytics resolved from the scope passed in.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCollectFailUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x86 : Function2<Scope, ParametersHolder, OnRequestFilesCollectFailUseCase> {
    /**
     * Parameters are unused. If the scope cannot resolve RequestFilesAnalytics, scope.get throws
     * and nothing is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnRequestFilesCollectFailUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCollectFailUseCase
        return OnRequestFilesCollectFailUseCase(scope.get<RequestFilesAnalytics>())
    }
}
