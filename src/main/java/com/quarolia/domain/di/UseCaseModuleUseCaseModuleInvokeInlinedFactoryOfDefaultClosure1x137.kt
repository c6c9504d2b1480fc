package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.share.links.ObserveLinkChangeUseCase

/**
 * Koin factory for ObserveLinkChangeUseCase.
 *
 * Resolves LinkObserver from the scope and creates a new ObserveLinkChangeUseCase with it.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x137: Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is ignored here. The use case is returned as Any and built anew on
     * each resolution.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The observer type is inferred from the constructor parameter. If no definition for it
        // exists, scope.get() throws.
        return ObserveLinkChangeUseCase(
            linkObserver = scope.get()
        )
    }
}
