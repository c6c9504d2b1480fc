/*
 * Passes a notification ID and its sync status to the notification manager, which records that
 * notification as dismissed. Nothing else happens here.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.model.sync.SyncDataStatus

class ClearSyncNotificationUseCase(
    private val operationsNotificationManager: OperationsNotificationManager,
) {
    suspend operator fun invoke(notificationId: String, status: SyncDataStatus) {
        operationsNotificationManager.setNotificationIdAsDismissed(notificationId, status)
    }
}
