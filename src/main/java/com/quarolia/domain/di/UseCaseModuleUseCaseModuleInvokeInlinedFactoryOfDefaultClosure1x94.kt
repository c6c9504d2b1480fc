/*
 * Provides Koin with OnShareCopyDeleteLinkSuccessUseCase objects built around ShareCopyAnalytics
 * from the invoking scope.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.analytics.interfaces.ShareCopyAnalytics
import com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyDeleteLinkSuccessUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x94 : Function2<Scope, ParametersHolder, OnShareCopyDeleteLinkSuccessUseCase> {
    /**
     * Ignores ParametersHolder and returns a new instance each time. It propagates whatever
     * scope.get throws when ShareCopyAnalytics has no definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnShareCopyDeleteLinkSuccessUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyDeleteLinkSuccessUseCase
        return OnShareCopyDeleteLinkSuccessUseCase(scope.get<ShareCopyAnalytics>())
    }
}
