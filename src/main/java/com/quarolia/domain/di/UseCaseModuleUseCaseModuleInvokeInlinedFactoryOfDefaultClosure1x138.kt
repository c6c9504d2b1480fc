package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.share.links.NotifyLinkChangeUseCase

/**
 * Koin factory for NotifyLinkChangeUseCase.
 *
 * Resolves LinkObserver from the scope and creates a new NotifyLinkChangeUseCase with it.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x138: Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder goes unused. A fresh use case is returned as Any on every resolution
     * through this factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The observer comes from the scope with its type inferred from the parameter. A missing
        // definition makes resolution throw.
        return NotifyLinkChangeUseCase(
            linkObserver = scope.get()
        )
    }
}
