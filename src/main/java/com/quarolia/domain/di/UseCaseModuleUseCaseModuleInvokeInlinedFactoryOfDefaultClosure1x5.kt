/*
 * Creates IsMFAProcessStartedUseCase with its single constructor argument obtained from the Koin
 * scope; the looked-up type is inferred from that constructor parameter's declared type.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.settings.IsMFAProcessStartedUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x5 : Function2<Scope, ParametersHolder, IsMFAProcessStartedUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): IsMFAProcessStartedUseCase = IsMFAProcessStartedUseCase(scope.get())
}
