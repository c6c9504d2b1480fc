/*
 * Renames a locker through SelsaNixRepository.updateLocker, sending an analytics event before and
 * after the call, and returns the updated LockerData.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.model.locker.LockerData
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.analytics.filemanagement.SendRenameLockerIntentEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendRenameLockerSuccessEventUseCase

class RenameLockerUseCase(
    private val sendRenameLockerIntentEventUseCase: SendRenameLockerIntentEventUseCase = SendRenameLockerIntentEventUseCase(),
    private val sendRenameLockerSuccessEventUseCase: SendRenameLockerSuccessEventUseCase = SendRenameLockerSuccessEventUseCase(),
    private val selsaNixRepository: SelsaNixRepository
) {
    suspend operator fun invoke(name: String, lockerItem: LockerItem): LockerData {
        // Sent before the update, so it is recorded even when updateLocker throws.
        sendRenameLockerIntentEventUseCase()
        val data = selsaNixRepository.updateLocker(
            name = name, lockerItem = lockerItem
        )
        // Reached only if updateLocker returns; an exception skips this event and propagates to
        // the caller.
        sendRenameLockerSuccessEventUseCase()
        return data
    }
}
