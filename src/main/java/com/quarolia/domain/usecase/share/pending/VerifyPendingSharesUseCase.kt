/*
 * Recreates shares from pending share records that belong to the given lockers. It fetches all
 * pending shares, groups them by item id and drops deleted ones. For each item that matches a
 * locker, it calls the create-share use case once per share and matching role when the editor-role
 * toggle is on, or once with all receivers when it is off.
 */
package com.quarolia.domain.usecase.share.pending

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.PendingShare
import com.quarolia.domain.model.share.Receiver
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.usecase.share.CreateShareUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import logging.IconLog
import kotlin.coroutines.cancellation.CancellationException

/**
 * Use this use case to verify pending shares
 */
class VerifyPendingSharesUseCase(
    private val getPendingSharesUseCase: GetPendingSharesUseCase = GetPendingSharesUseCase(),
    private val createSharesUseCase: CreateShareUseCase = CreateShareUseCase(),
    private val isFeatureToggleEnabledUseCase: IsFeatureToggleEnabledUseCase = IsFeatureToggleEnabledUseCase(),
) {

    suspend operator fun invoke(lockers: List<LockerItem>) {
        try {
            // An empty list returns before the repository is queried at all.
            if (lockers.isEmpty()) return

            // Get pending shares grouped by item
            val pendingShares = getPendingSharesUseCase().groupBy { it.itemId }

            // Items with no matching locker, or with only deleted shares, are skipped without a
            // call.
            pendingShares.forEach { (itemId, shares) ->
                // Get locker
                val locker = lockers.find { it.id == itemId }

                // Keep only shares that are not deleted
                val activeShares = shares.filter { it.deletedAt.isEmpty() }

                // Do both active pending shares and locker exist?
                if (activeShares.isNotEmpty() && locker != null) {
                    // The toggle is read again for each matching item, not once per run.
                    val isEditorRoleFeatureToggleEnabled =
                        isFeatureToggleEnabledUseCase(FeatureToggle.EDITOR_ROLE)

                    if (isEditorRoleFeatureToggleEnabled) {
                        // A share gets one create call for each role whose label is in its acls.
                        // For example, acls holding two role labels give two calls, and a share
                        // matching no role gets none.
                        RoleType.entries.forEach { role ->
                            activeShares.filter { share -> share.acls.contains(role.label) }.forEach { share ->
                                val receivers = listOf(Receiver(status = EmailStatus.EmailValid, value = share.email))
                                createSharesUseCase(receivers = receivers, locker = locker, roleType = role)
                            }
                        }
                    } else {
                        val receivers = activeShares.map { Receiver(status = EmailStatus.EmailValid, value = it.email) }
                        // All active receivers go into one call, with no role given.
                        createSharesUseCase(receivers = receivers, locker = locker)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the generic catch below.
            throw e
        } catch (e: Exception) {
            // Any other failure stops the remaining lockers and is only logged, never rethrown.
            IconLog.e("Failed to verify pending shares!")
        }
    }
}
