/*
 * Gives Koin a definition function that builds a RemoveGroupMemberUseCase from the scope's
 * GroupsRepository and GetLocalIdentityUseCase.
 */
package com.quarolia.domain.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.groups.RemoveGroupMemberUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase

/**
 * DI Factory for [RemoveGroupMemberUseCase].
 *
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x19 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // GetLocalIdentityUseCase is itself resolved through the scope, so its own definition and
        // dependencies must be present. Otherwise this call throws before the use case exists.
        return RemoveGroupMemberUseCase(
            groupsRepository = factory.get<GroupsRepository>(),
            getLocalIdentityUseCase = factory.get<GetLocalIdentityUseCase>()
        )
    }
}
