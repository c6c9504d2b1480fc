/*
 * Deletes a locker through the repository and returns the locker data the repository reports. An
 * intent event is sent first, and the success event is sent only once deleteLocker returns. If the
 * delete throws, no success event is sent.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.model.locker.LockerData
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.analytics.filemanagement.SendDeleteLockerIntentEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendDeleteLockerSuccessEventUseCase

class DeleteLockerUseCase(
    private val sendDeleteLockerIntentEventUseCase: SendDeleteLockerIntentEventUseCase = SendDeleteLockerIntentEventUseCase(),
    private val sendDeleteLockerSuccessEventUseCase: SendDeleteLockerSuccessEventUseCase = SendDeleteLockerSuccessEventUseCase(),
    private val selsaNixRepository: SelsaNixRepository,
) {
    /**
     * Both analytics calls are sequential suspend steps, so the caller waits for them as well as
     * for the delete.
     */
    suspend operator fun invoke(lockerItem: LockerItem): LockerData {
        sendDeleteLockerIntentEventUseCase()
        val locker = selsaNixRepository.deleteLocker(lockerItem)
        sendDeleteLockerSuccessEventUseCase()
        return locker
    }

}
