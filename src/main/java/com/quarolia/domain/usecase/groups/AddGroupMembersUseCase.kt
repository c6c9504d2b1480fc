/*
 * Adds members, given by email, to an existing group and reports the outcome as a Result. It
 * gathers the root folder, the trusted keys for the new emails, the local identity and the current
 * user, then passes all of them to the groups repository in a single call.
 */
package com.quarolia.domain.usecase.groups

import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.lockers.GetRootFolderItemUseCase
import com.quarolia.domain.usecase.share.GetTrustedKeysUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

class AddGroupMembersUseCase(
    private val getTrustedKeysUseCase: GetTrustedKeysUseCase,
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase,
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase,
    private val groupsRepository: GroupsRepository,
    private val getRootFolderItemUseCase: GetRootFolderItemUseCase
) {
    suspend operator fun invoke(group: Group, newMembersEmails: List<String>): Result<Unit> {
        // runCatching wraps each lookup as well as the repository call, so an exception from any
        // step becomes a failed Result instead of propagating.
        return runCatching {
            val rootFolder = getRootFolderItemUseCase()
            val trustedKeys = getTrustedKeysUseCase(newMembersEmails)
            val identity: Identity = getLocalIdentityUseCase()
            val currentUser: CurrentUser = getLocalCurrentUserUseCase()
            groupsRepository.addGroupMembers(
                group,
                currentUser,
                trustedKeys,
                rootFolder,
                identity
            )
        }
    }
}
