package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.share.links.GetGenerateRequestLinkUseCase

/**
 * Koin factory for GetGenerateRequestLinkUseCase.
 *
 * Resolves LinkRepository from the scope and creates a new GetGenerateRequestLinkUseCase with it.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x136 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder goes unused, and the result is returned as Any for Koin to hand back
     * under the declared type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each resolution constructs a new use case. If the repository cannot be resolved from the
        // scope, Koin throws before construction.
        return GetGenerateRequestLinkUseCase(
            linkRepository = scope.get()
        )
    }
}
