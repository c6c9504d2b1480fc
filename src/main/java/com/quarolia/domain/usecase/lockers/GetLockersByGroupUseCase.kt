/*
 * Fetches the remote lockers and keeps only those shared with the given group that the user does
 * not own, optionally dropping deleted tree entries.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase

class GetLockersByGroupUseCase(
    private val getRemoteLockersUseCase: GetRemoteLockersUseCase,
    private val isFeatureToggleEnabledUseCase: IsFeatureToggleEnabledUseCase
) {

    suspend operator fun invoke(groupId: String): List<ContentItem> {
        // Passes false for fetchPendingLockers; a locker survives only if it is shared, not owned,
        // and at least one shared email carries this groupId.
        return getRemoteLockersUseCase(false).lockers.filter { locker ->
            locker.isSharedLocker && !locker.isShareOwner && locker.sharedEmails.any { it.groupId == groupId }
        }.map { locker ->
            val lockerItem = if (isFeatureToggleEnabledUseCase(FeatureToggle.TRASH_BIN)) {
                locker.copy(
                    decryptedTree = locker.decryptedTree.copy(
                        tree = locker.decryptedTree.tree.filter { !it.isDeleted }
                    )
                )
            } else {
                locker
            }
            lockerItem
        }
    }
}
