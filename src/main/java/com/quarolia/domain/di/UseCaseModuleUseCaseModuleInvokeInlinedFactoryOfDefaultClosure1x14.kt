package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.groups.GetGroupUseCase

/**
 * Koin factory for GetGroupUseCase.
 *
 * Resolves GroupsRepository, GetRootFolderItemUseCase and GetLocalIdentityUseCase from the
 * scope, in that order, and creates a new GetGroupUseCase with them.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x14 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is unused. Three dependencies are resolved in argument order. The
     * first one that has no definition makes the whole factory throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each dependency type is inferred from its named constructor parameter. If a parameter's
        // type changes, the scope must define the new type.
        return GetGroupUseCase(
            groupsRepository = scope.get(),
            getRootFolderItemUseCase = scope.get(),
            getLocalIdentityUseCase = scope.get()
        )
    }
}
