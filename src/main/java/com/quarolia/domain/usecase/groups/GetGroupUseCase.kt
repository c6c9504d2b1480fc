/*
 * Loads a group by id from the groups repository, supplying the local identity and root folder
 * that the call takes.
 */
package com.quarolia.domain.usecase.groups

import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.lockers.GetRootFolderItemUseCase

class GetGroupUseCase(
    private val groupsRepository: GroupsRepository,
    private val getRootFolderItemUseCase: GetRootFolderItemUseCase,
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase,
) {
    /**
     * useCache is forwarded unchanged to the repository and defaults to true.
     */
    suspend operator fun invoke(groupId: String, useCache: Boolean = true): Group {
        // These lookups are not wrapped in a Result, so their exceptions reach the caller
        // directly.
        val identity = getLocalIdentityUseCase()
        val rootFolder = getRootFolderItemUseCase()
        return groupsRepository.getGroup(groupId, identity, rootFolder, useCache)
    }
}
