package com.quarolia.domain.usecase.groups

import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase

class RenameGroupUseCase(
    private val groupsRepository: GroupsRepository,
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase,
) {
    /**
     * Failures from the repository rename come back as a failed Result, while an identity lookup
     * failure is thrown to the caller.
     */
    suspend operator fun invoke(groupId: String, groupName: String): Result<Unit> {
        // Identity lookup failures propagate; only the rename itself is wrapped in the result
        val identity = getLocalIdentityUseCase()
        return runCatching {
            groupsRepository.renameGroup(groupId, groupName, identity)
        }
    }
}
