/*
 * Lists the ids of all groups for the local identity, passing that identity and the root folder
 * item to the groups repository and keeping only each group's id.
 */
package com.quarolia.domain.usecase.token

import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.lockers.GetRootFolderItemUseCase

class GetUserGroupsIdsUseCase(
    private val groupsRepository: GroupsRepository,
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase,
    private val getRootFolderItemUseCase: GetRootFolderItemUseCase
) {

    suspend operator fun invoke(): List<String> {
        // Arguments are evaluated left to right, so the identity is loaded before the root folder
        // item; an empty group list gives an empty id list.
        return groupsRepository.getAllGroups(getLocalIdentityUseCase(), getRootFolderItemUseCase()).map { it.id }
    }
}
