/*
 * Cancels the sync work tied to one notification: it first marks the notification id as cancelled,
 * then looks up the sync data recorded for that id and passes all their ids to CancelSyncUseCase
 * with type UPLOAD.
 */
package com.quarolia.domain.usecase.sync

import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SyncRepository

class CancelSyncForNotificationUseCase(
    private val syncRepository: SyncRepository,
    private val cancelSyncUseCase: CancelSyncUseCase,
    private val operationsNotificationManager: OperationsNotificationManager
) {
    suspend operator fun invoke(notificationId: String) {
        operationsNotificationManager.setNotificationIdAsCancelled(notificationId)
        // If nothing is recorded for this notification, the mark still stays set and
        // CancelSyncUseCase receives an empty id list.
        val items = syncRepository.getSyncDataForNotificationId(notificationId)
        cancelSyncUseCase.invoke(items.map(SyncData::id), SyncDataType.UPLOAD)
    }
}
