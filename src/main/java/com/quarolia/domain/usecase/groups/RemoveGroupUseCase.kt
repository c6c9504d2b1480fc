/*
 * Deletes a group as the local identity, capturing any repository exception in the returned
 * Result.
 */
package com.quarolia.domain.usecase.groups

import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase

class RemoveGroupUseCase(
    private val groupsRepository: GroupsRepository,
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase,
) {

    suspend operator fun invoke(groupId: String): Result<Unit> {
        // An exception from this lookup escapes instead of becoming a failed Result.
        val identity = getLocalIdentityUseCase()
        return runCatching<Unit> {
            groupsRepository.deleteGroup(
                groupId = groupId,
                identity = identity
            )
        }
    }
}
