/*
 * Creates a new FeedbackFormFilledUseCase on each invoke, wired to the SettingsRepository resolved
 * from the Koin scope. If that repository has no definition, get throws.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.usecase.rating.FeedbackFormFilledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x153 : Function2<Scope, ParametersHolder, FeedbackFormFilledUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): FeedbackFormFilledUseCase {
        return FeedbackFormFilledUseCase(
            scope.get<SettingsRepository>(),
        )
    }
}
