package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.share.links.GetGenerateLockerLinkUseCase

/**
 * Koin factory for GetGenerateLockerLinkUseCase.
 *
 * Resolves LinkRepository from the scope and creates a new GetGenerateLockerLinkUseCase with it.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x135 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is never read, so values passed at injection time have no effect. The
     * instance comes back typed as Any.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A new instance is made on every resolution. A missing repository definition makes
        // scope.get() throw instead of yielding null.
        return GetGenerateLockerLinkUseCase(
            linkRepository = scope.get()
        )
    }
}
