/*
 * Creates a named group under the local identity.
 */
package com.quarolia.domain.usecase.groups

import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase

class CreateGroupUseCase(
    private val groupsRepository: GroupsRepository,
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase
) {

    suspend operator fun invoke(groupName: String): Result<Unit> {
        // The identity is fetched outside runCatching, so an exception here reaches the caller
        // instead of becoming a failed Result.
        val identity = getLocalIdentityUseCase()
        return runCatching {
            groupsRepository.createGroup(groupName, identity)
        }
    }
}
