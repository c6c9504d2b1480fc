/*
 * Creates a ValidateEmailsUseCase for Koin; its constructor takes no dependencies, so every invoke
 * returns a fresh instance.
 */
package com.quarolia.domain.di

import com.quarolia.domain.usecase.share.ValidateEmailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x130 : Function2<Scope, ParametersHolder, ValidateEmailsUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): ValidateEmailsUseCase {
        return ValidateEmailsUseCase()
    }
}
