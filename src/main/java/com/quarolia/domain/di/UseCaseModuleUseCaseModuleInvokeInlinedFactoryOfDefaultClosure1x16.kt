/*
 * Creates a new CreateGroupUseCase on each invoke from a GroupsRepository and a
 * GetLocalIdentityUseCase, both resolved from the Koin scope.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.groups.CreateGroupUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x16 : Function2<Scope, ParametersHolder, CreateGroupUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CreateGroupUseCase {
        // Named arguments bind by parameter name, so reordering these lines does not change which
        // dependency goes where.
        return CreateGroupUseCase(
            groupsRepository = scope.get<GroupsRepository>(),
            getLocalIdentityUseCase = scope.get<GetLocalIdentityUseCase>(),
        )
    }
}
