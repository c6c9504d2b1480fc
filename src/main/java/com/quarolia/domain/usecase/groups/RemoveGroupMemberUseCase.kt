/*
 * Removes a member, identified by email, from a group as the local identity, returning the
 * repository outcome as a Result.
 */
package com.quarolia.domain.usecase.groups

import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase

class RemoveGroupMemberUseCase(
    private val groupsRepository: GroupsRepository,
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase,
) {

    suspend operator fun invoke(
        groupId: String,
        groupMemberEmail: String
    ): Result<Unit> {
        // Outside runCatching, so a failed identity lookup is thrown, not returned as a failed
        // Result.
        val identity = getLocalIdentityUseCase()
        return runCatching<Unit> {
            groupsRepository.removeGroupMember(
                groupId = groupId,
                groupMemberEmail = groupMemberEmail,
                identity = identity
            )
        }
    }
}
