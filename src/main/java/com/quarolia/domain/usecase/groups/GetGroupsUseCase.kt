/*
 * Lists groups by passing the local identity, the root folder item and the caller's sort, order
 * and optional search text to the groups repository, returning its result unchanged.
 */
package com.quarolia.domain.usecase.groups

import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.lockers.GetRootFolderItemUseCase

class GetGroupsUseCase(
    private val groupsRepository: GroupsRepository,
    private val getRootFolderItemUseCase: GetRootFolderItemUseCase,
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase,
) {

    /**
     * The identity is fetched before the root folder because named arguments run in written order;
     * exceptions from either lookup or the repository are not caught and reach the caller.
     */
    suspend operator fun invoke(
        sortBy: SortSelector,
        order: OrderSelector,
        searchQuery: String? = null
    ) = groupsRepository.getGroups(
        identity = getLocalIdentityUseCase(),
        sortBy = sortBy,
        order = order,
        searchQuery = searchQuery,
        rootFolder = getRootFolderItemUseCase()
    )
}
