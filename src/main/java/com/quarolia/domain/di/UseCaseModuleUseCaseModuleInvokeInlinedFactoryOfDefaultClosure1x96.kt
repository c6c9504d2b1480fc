package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import com.quarolia.domain.usecase.analytics.share.OnSelreMexDeleteLinkFailUseCase

/**
 * Koin factory for OnSelreMexDeleteLinkFailUseCase. Parameters are unused; invoke throws if
 * LockerShareAnalytics cannot be resolved.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x96 : Function2<Scope, ParametersHolder, OnSelreMexDeleteLinkFailUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnSelreMexDeleteLinkFailUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.share.OnSelreMexDeleteLinkFailUseCase
        return OnSelreMexDeleteLinkFailUseCase(scope.get<LockerShareAnalytics>())
    }
}
