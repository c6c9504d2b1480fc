/*
 * Gives Koin a SendShareSuccessEventUseCase made with its no-argument constructor.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.analytics.share.SendShareSuccessEventUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x99 : Function2<Scope, ParametersHolder, SendShareSuccessEventUseCase> {
    /**
     * No dependencies are resolved from the scope and parameters are ignored; the result is a new
     * instance per call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendShareSuccessEventUseCase {
        // 'factory', definition class com.quarolia.domain.usecase.analytics.share.SendShareSuccessEventUseCase
        return SendShareSuccessEventUseCase()
    }
}
