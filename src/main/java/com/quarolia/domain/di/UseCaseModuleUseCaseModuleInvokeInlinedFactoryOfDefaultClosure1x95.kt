package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import com.quarolia.domain.usecase.analytics.share.OnSelreMexDeleteLinkAttemptUseCase

/**
 * Koin factory for OnSelreMexDeleteLinkAttemptUseCase. A fresh instance per call, built from
 * the LockerShareAnalytics that the scope resolves; parameters are ignored.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x95 : Function2<Scope, ParametersHolder, OnSelreMexDeleteLinkAttemptUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnSelreMexDeleteLinkAttemptUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.share.OnSelreMexDeleteLinkAttemptUseCase
        return OnSelreMexDeleteLinkAttemptUseCase(scope.get<LockerShareAnalytics>())
    }
}
