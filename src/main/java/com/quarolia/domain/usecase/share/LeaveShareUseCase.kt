/*
 * Leaves a share through the repository and reports the outcome to analytics. Any exception is
 * rethrown, so callers still see the failure after the fail event is sent.
 */
package com.quarolia.domain.usecase.share

import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.analytics.share.SendLeaveLockerFailEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendLeaveLockerSuccessEventUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LeaveShareUseCase : KoinComponent {

    private val shareRepository: ShareRepository by inject()
    private val sendLeaveLockerSuccessEventUseCase =
        SendLeaveLockerSuccessEventUseCase()
    private val sendLeaveLockerFailEventUseCase =
        SendLeaveLockerFailEventUseCase()

    suspend operator fun invoke(itemId: String?, identityKeyId: String?) {
        try {
            shareRepository.leaveShare(itemId, identityKeyId)
            // Runs only after leaveShare returns; if this call itself throws, the catch below also
            // sends the fail event.
            sendLeaveLockerSuccessEventUseCase()
        } catch (exception: Exception) {
            sendLeaveLockerFailEventUseCase()
            throw exception
        }
    }
}
