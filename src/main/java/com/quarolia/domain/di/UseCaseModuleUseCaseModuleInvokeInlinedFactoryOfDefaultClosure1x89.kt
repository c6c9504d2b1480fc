/*
 * Constructs OnRequestFilesDeleteLinkFailUseCase for a Koin definition, injecting
 * RequestFilesAnalytics looked up in the supplied scope.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesDeleteLinkFailUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x89 : Function2<Scope, ParametersHolder, OnRequestFilesDeleteLinkFailUseCase> {
    /**
     * The ParametersHolder argument is not consulted, so values passed at injection time have no
     * effect on the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnRequestFilesDeleteLinkFailUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesDeleteLinkFailUseCase
        return OnRequestFilesDeleteLinkFailUseCase(scope.get<RequestFilesAnalytics>())
    }
}
