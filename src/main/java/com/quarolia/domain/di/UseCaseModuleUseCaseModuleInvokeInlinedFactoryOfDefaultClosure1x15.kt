/*
 * Builds a LeaveGroupUseCase for Koin from four dependencies resolved out of the given scope. Each
 * invoke call creates a new instance, and the call fails if any dependency has no definition.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.analytics.b2b.OnGroupLeaveFailureUseCase
import com.quarolia.domain.usecase.analytics.b2b.OnGroupLeaveSuccessUseCase
import com.quarolia.domain.usecase.groups.LeaveGroupUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x15 : Function2<Scope, ParametersHolder, LeaveGroupUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): LeaveGroupUseCase {
        // These arguments are positional, so their order must match the order of the
        // LeaveGroupUseCase constructor parameters.
        return LeaveGroupUseCase(
            scope.get<GroupsRepository>(),
            scope.get<GetLocalIdentityUseCase>(),
            scope.get<OnGroupLeaveSuccessUseCase>(),
            scope.get<OnGroupLeaveFailureUseCase>(),
        )
    }
}
