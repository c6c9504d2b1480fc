/*
 * Supplies a SendEmailValidatedEventUseCase; it needs nothing from the Koin scope, so each invoke
 * simply returns a new instance.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.analytics.share.SendEmailValidatedEventUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x132 : Function2<Scope, ParametersHolder, SendEmailValidatedEventUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): SendEmailValidatedEventUseCase {
        return SendEmailValidatedEventUseCase()
    }
}
