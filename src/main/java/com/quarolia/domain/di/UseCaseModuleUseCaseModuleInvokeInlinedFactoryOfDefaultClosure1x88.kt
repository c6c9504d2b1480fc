/*
 * Produces OnRequestFilesDeleteLinkSuccessUseCase on demand for Koin, with RequestFilesAnalytics
 * taken from the scope handed to invoke.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesDeleteLinkSuccessUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x88 : Function2<Scope, ParametersHolder, OnRequestFilesDeleteLinkSuccessUseCase> {
    /**
     * Nothing is cached here, so two calls give two use case objects; a missing
     * RequestFilesAnalytics definition makes scope.get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnRequestFilesDeleteLinkSuccessUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesDeleteLinkSuccessUseCase
        return OnRequestFilesDeleteLinkSuccessUseCase(scope.get<RequestFilesAnalytics>())
    }
}
