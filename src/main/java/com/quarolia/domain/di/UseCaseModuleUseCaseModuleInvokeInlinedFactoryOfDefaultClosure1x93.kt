/*
 * Yields OnShareCopyDeleteLinkFailUseCase for a Koin definition, with its ShareCopyAnalytics
 * dependency taken from the supplied scope.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.analytics.interfaces.ShareCopyAnalytics
import com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyDeleteLinkFailUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x93 : Function2<Scope, ParametersHolder, OnShareCopyDeleteLinkFailUseCase> {
    /**
     * Every call constructs a new instance, and parameters are unused. ShareCopyAnalytics must be
     * resolvable from this scope or scope.get throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnShareCopyDeleteLinkFailUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyDeleteLinkFailUseCase
        return OnShareCopyDeleteLinkFailUseCase(scope.get<ShareCopyAnalytics>())
    }
}
