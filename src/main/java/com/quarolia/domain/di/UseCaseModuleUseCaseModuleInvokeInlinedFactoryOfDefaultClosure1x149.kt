package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.lockers.GetRootFolderItemUseCase

/**
 * Koin factory for GetRootFolderItemUseCase.
 *
 * Resolves SelsaNixRepository and GetRootFolderItemIdUseCase from the scope, in that order,
 * and creates a new GetRootFolderItemUseCase with them.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x149 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is unused. Both dependencies are resolved in argument order, and the
     * first missing definition throws before any instance exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Types are inferred from the named parameters. The second dependency is another use case
        // from the same scope.
        return GetRootFolderItemUseCase(
            selsaNixRepository = scope.get(),
            getRootFolderItemIdUseCase = scope.get()
        )
    }
}
