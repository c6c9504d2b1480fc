/*
 * Supplies a SendEmailDeletedEventUseCase; the constructor takes no arguments, so the Koin scope
 * is not consulted and each invoke returns a new object.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.analytics.share.SendEmailDeletedEventUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x131 : Function2<Scope, ParametersHolder, SendEmailDeletedEventUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): SendEmailDeletedEventUseCase {
        return SendEmailDeletedEventUseCase()
    }
}
