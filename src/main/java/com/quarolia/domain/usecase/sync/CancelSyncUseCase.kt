/*
 * Cancels each given operation in turn, first in the operation repository with the add-file and
 * download cancel-analytics use cases passed as callbacks, then cleans up sync state depending on
 * the NEW_TRANSFERS toggle. With the toggle on, the stored sync record is read and cleared,
 * uploads emit a CANCELLED state and may retire their shared notification, and the queue advances
 * with the id and type; with it off, cancelSync runs and the queue advances with only the context.
 */
package com.quarolia.domain.usecase.sync

import android.content.Context
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.interfaces.OperationsQueue
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.analytics.filemanagement.SendAddFileCancelEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendDownloadCancelEventUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase

class CancelSyncUseCase(
    private val appContext: Context,
    private val selsaNixRepository: SelsaNixOperationRepository,
    private val syncRepository: SyncRepository,
    private val syncStateListener: SyncStateListener,
    private val operationsQueue: OperationsQueue,
    private val isFeatureToggleEnabledUseCase: IsFeatureToggleEnabledUseCase,
    private val operationsNotificationManager: OperationsNotificationManager,
) {
    suspend operator fun invoke(operationIds: List<String>, type: SyncDataType? = null) {
        operationIds.forEach { operationId ->
            selsaNixRepository.cancelOperation(
                operationId,
                SendAddFileCancelEventUseCase()::invoke,
                SendDownloadCancelEventUseCase()::invoke
            )

            if (isFeatureToggleEnabledUseCase.invoke(FeatureToggle.NEW_TRANSFERS)) {
                // The notification id is taken before clearSyncData so it can still be used for
                // the notification check after the record is removed.
                val data = syncRepository.getSyncData(operationId)
                val notificationId = data.notificationId

                syncRepository.clearSyncData(operationId)

                // Only the caller's type decides this branch: with the default null type no state
                // is emitted and the notification is left alone, whatever the stored record was.
                if (type == SyncDataType.UPLOAD) {
                    syncStateListener.emitState(
                        SyncData(
                            id = operationId,
                            status = SyncDataStatus.CANCELLED,
                            type = type,
                        )
                    )

                    // The cancelled record is already cleared, so this counts only other records
                    // on the same notification still uploading; e.g. two uploads sharing one
                    // notification, one still uploading, leaves it untouched.
                    val notificationSyncData = syncRepository.getAllSyncData()
                        .filter { it.notificationId == notificationId && it.status.uploading() }

                    if (notificationSyncData.isEmpty()) {
                        operationsNotificationManager.setNotificationIdAsCancelled(notificationId)
                    }
                }

                // The type passed here may be null.
                operationsQueue.executeNextPending(appContext, operationId, type)
            } else {
                syncRepository.cancelSync(operationId)
                operationsQueue.executeNextPending(appContext)
            }
        }
    }
}
