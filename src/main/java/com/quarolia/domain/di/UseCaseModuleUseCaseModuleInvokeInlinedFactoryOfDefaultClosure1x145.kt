package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.onboarding.NewUserOnboardedUseCase

/**
 * Koin factory for NewUserOnboardedUseCase.
 *
 * Resolves NewOnboardingRepository from the scope and creates a new NewUserOnboardedUseCase with it.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x145 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is ignored. A fresh use case is returned on each resolution, typed as
     * Any for Koin.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The repository type is inferred from the parameter. If it is undefined in the scope,
        // Koin throws during resolution.
        return NewUserOnboardedUseCase(
            repository = scope.get()
        )
    }
}
