package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.share.links.GetGenerateFileLinkUseCase

/**
 * Koin factory for GetGenerateFileLinkUseCase.
 *
 * Resolves LinkRepository from the scope and creates a new GetGenerateFileLinkUseCase with it.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x134 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is ignored, so values passed at injection time never reach this use
     * case. The return type is Any, so callers must cast.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each call builds a fresh instance. If the scope has no definition for the link
        // repository type, Koin throws here rather than returning null.
        return GetGenerateFileLinkUseCase(
            linkRepository = scope.get()
        )
    }
}
