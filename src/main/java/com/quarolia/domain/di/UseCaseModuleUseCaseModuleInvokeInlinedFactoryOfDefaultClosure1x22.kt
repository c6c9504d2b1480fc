/*
 * Builds an AddGroupMembersUseCase by fetching all five of its collaborators, from trusted keys to
 * the groups repository, out of the Koin scope passed in.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.groups.AddGroupMembersUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.lockers.GetRootFolderItemUseCase
import com.quarolia.domain.usecase.share.GetTrustedKeysUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 over Scope and ParametersHolder gives it the shape of a Koin definition
 * for AddGroupMembersUseCase.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x22 : Function2<Scope, ParametersHolder, AddGroupMembersUseCase> {
    /**
     * Lookups run in the order written, and the first type with no definition makes Koin throw, so
     * no use case is built.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = AddGroupMembersUseCase(
        getTrustedKeysUseCase = scope.get<GetTrustedKeysUseCase>(),
        getLocalIdentityUseCase = scope.get<GetLocalIdentityUseCase>(),
        getLocalCurrentUserUseCase = scope.get<GetLocalCurrentUserUseCase>(),
        groupsRepository = scope.get<GroupsRepository>(),
        getRootFolderItemUseCase = scope.get<GetRootFolderItemUseCase>()
    )
}
