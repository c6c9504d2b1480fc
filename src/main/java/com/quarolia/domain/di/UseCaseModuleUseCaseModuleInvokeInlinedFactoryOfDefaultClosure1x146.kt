package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.onboarding.ShowNewUserOnboardingUseCase

/**
 * Koin factory for ShowNewUserOnboardingUseCase.
 *
 * Resolves NewOnboardingRepository from the scope and creates a new ShowNewUserOnboardingUseCase with it.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x146 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is unused. Every resolution builds a separate use case, returned as
     * Any rather than its concrete type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The repository type is inferred from the named parameter. An unresolvable type makes
        // scope.get() throw before the constructor runs.
        return ShowNewUserOnboardingUseCase(
            repository = scope.get()
        )
    }
}
