/*
 * Hands Koin a new OptionItemFieldsRecoveryUseCase per invoke; the constructor is called with no
 * arguments, so this definition depends on no other registered type.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.lockers.OptionItemFieldsRecoveryUseCase

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x49 : Function2<Scope, ParametersHolder, OptionItemFieldsRecoveryUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): OptionItemFieldsRecoveryUseCase = OptionItemFieldsRecoveryUseCase()
}
