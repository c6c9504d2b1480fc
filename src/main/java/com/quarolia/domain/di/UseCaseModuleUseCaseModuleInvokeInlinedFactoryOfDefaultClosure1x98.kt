/*
 * Creates SendTooManyRequestEventUseCase for Koin through its no-argument constructor.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.analytics.general.SendTooManyRequestEventUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x98 : Function2<Scope, ParametersHolder, SendTooManyRequestEventUseCase> {
    /**
     * Neither the scope nor the parameters are used, so no dependency lookup can fail here; each
     * call still returns a new object.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendTooManyRequestEventUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.general.SendTooManyRequestEventUseCase
        return SendTooManyRequestEventUseCase()
    }
}
