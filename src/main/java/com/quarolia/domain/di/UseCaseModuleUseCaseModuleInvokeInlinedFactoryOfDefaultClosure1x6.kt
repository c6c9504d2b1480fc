/*
 * Builds a SetMFAProcessStartedUseCase around a preferences dependency resolved from the Koin
 * scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.settings.SetMFAProcessStartedUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x6 : Function2<Scope, ParametersHolder, SetMFAProcessStartedUseCase> {
    /**
     * The preferences type is inferred from the constructor parameter, so scope.get() needs a
     * definition for exactly that type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetMFAProcessStartedUseCase =
        SetMFAProcessStartedUseCase(preferences = scope.get())
}
