package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import com.quarolia.domain.usecase.analytics.share.OnSelreMexDeleteLinkSuccessUseCase

/**
 * Koin factory for OnSelreMexDeleteLinkSuccessUseCase. Each call returns a new instance
 * wrapping the LockerShareAnalytics resolved from the scope; parameters play no part.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x97 : Function2<Scope, ParametersHolder, OnSelreMexDeleteLinkSuccessUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnSelreMexDeleteLinkSuccessUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.share.OnSelreMexDeleteLinkSuccessUseCase
        return OnSelreMexDeleteLinkSuccessUseCase(scope.get<LockerShareAnalytics>())
    }
}
