package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.token.GetFormUrlUseCase

/**
 * Koin factory for GetFormUrlUseCase.
 *
 * Resolves GetAuthRedirectLinksUseCase from the scope and creates a new GetFormUrlUseCase with it.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x144 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder goes unused, and the result is returned as Any, built anew per
     * resolution.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The dependency is itself a use case resolved from the scope. A missing definition for it
        // throws here.
        return GetFormUrlUseCase(
            getAuthRedirectLinksUseCase = scope.get()
        )
    }
}
