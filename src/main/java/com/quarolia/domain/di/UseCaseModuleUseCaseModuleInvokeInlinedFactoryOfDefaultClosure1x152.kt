/*
 * Creates a new DismissFeedbackFormUseCase on each invoke, wired to the SettingsRepository
 * resolved from the Koin scope. If no SettingsRepository definition can be reached, get throws
 * instead of returning.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.usecase.rating.DismissFeedbackFormUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x152 : Function2<Scope, ParametersHolder, DismissFeedbackFormUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): DismissFeedbackFormUseCase {
        return DismissFeedbackFormUseCase(
            scope.get<SettingsRepository>(),
        )
    }
}
