/*
 * Builds a RemoveGroupUseCase for Koin from the scope's GroupsRepository and
 * GetLocalIdentityUseCase, leaving the passed parameters unused.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.groups.RemoveGroupUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x18 : Function2<Scope, ParametersHolder, RemoveGroupUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveGroupUseCase {
        // GetLocalIdentityUseCase is itself resolved from the scope, so its own dependencies must
        // also be resolvable for this lookup to succeed.
        return RemoveGroupUseCase(
            scope.get<GroupsRepository>(),
            scope.get<GetLocalIdentityUseCase>()
        )
    }
}
