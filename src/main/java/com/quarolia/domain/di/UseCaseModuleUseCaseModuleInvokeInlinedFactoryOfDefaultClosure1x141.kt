package com.quarolia.domain.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.token.GetUserGroupsIdsUseCase

/**
 * Koin factory for GetUserGroupsIdsUseCase.
 *
 * Resolves GroupsRepository, GetLocalIdentityUseCase and GetRootFolderItemUseCase from the
 * scope, in that order, and creates a new GetUserGroupsIdsUseCase with them.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x141 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters holder is unused. Three dependencies are resolved in argument order. Any
     * missing definition throws before construction, so no partial use case is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Types are inferred from each named parameter. Named arguments keep the mapping correct
        // even though the order differs from GetGroupUseCase.
        return GetUserGroupsIdsUseCase(
            groupsRepository = scope.get(),
            getLocalIdentityUseCase = scope.get(),
            getRootFolderItemUseCase = scope.get()
        )
    }
}
