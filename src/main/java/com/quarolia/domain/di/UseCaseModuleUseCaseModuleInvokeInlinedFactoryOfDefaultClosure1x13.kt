/*
 * Produces a GetGroupsUseCase by resolving the GroupsRepository, GetRootFolderItemUseCase and
 * GetLocalIdentityUseCase bindings from the Koin scope. They are passed to the constructor in that
 * order, and each invoke returns a new instance.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.groups.GetGroupsUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.lockers.GetRootFolderItemUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x13 : Function2<Scope, ParametersHolder, GetGroupsUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): GetGroupsUseCase {
        val groupsRepository: GroupsRepository = `$this$factory`.get(GroupsRepository::class, null, null)
        // The two use-case dependencies come through Koin rather than being built directly.
        // Missing definitions for them, or for anything they need, make this call throw.
        val getRootFolderItemUseCase: GetRootFolderItemUseCase = `$this$factory`.get(GetRootFolderItemUseCase::class, null, null)
        val getLocalIdentityUseCase: GetLocalIdentityUseCase = `$this$factory`.get(GetLocalIdentityUseCase::class, null, null)
        // The constructor parameters must stay in this order: repository, root folder item, then
        // local identity.
        return GetGroupsUseCase(groupsRepository, getRootFolderItemUseCase, getLocalIdentityUseCase)
    }
}
