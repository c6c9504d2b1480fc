/*
 * Leaves a group as the local identity and returns the repository outcome as a Result, firing the
 * matching failure or success analytics use case before returning.
 */
package com.quarolia.domain.usecase.groups

import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.analytics.b2b.OnGroupLeaveFailureUseCase
import com.quarolia.domain.usecase.analytics.b2b.OnGroupLeaveSuccessUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase

class LeaveGroupUseCase(
    private val groupsRepository: GroupsRepository,
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase,
    private val onGroupLeaveSuccessUseCase: OnGroupLeaveSuccessUseCase,
    private val onGroupLeaveFailureUseCase: OnGroupLeaveFailureUseCase,
) {

    suspend operator fun invoke(
        groupId: String
    ): Result<Unit> {
        // Fetched outside runCatching, so an exception here is thrown rather than returned, and
        // neither analytics call fires.
        val identity = getLocalIdentityUseCase()
        // The Unit type argument discards any value leaveGroup returns.
        return runCatching<Unit> {
            groupsRepository.leaveGroup(
                groupId = groupId,
                identity = identity
            )
        }
            .onFailure { onGroupLeaveFailureUseCase() }
            .onSuccess { onGroupLeaveSuccessUseCase() }
    }
}
