/*
 * Removes access for a list of groups to a locker item through the share repository and records
 * the outcome as an analytics event. If the repository call throws, the fail event is sent and the
 * exception is rethrown. Otherwise the success event is sent.
 */
package com.quarolia.domain.usecase.share

import Qg.KoinComponent
import Qg.inject
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.analytics.share.SendOwnerRemoveAccessFailEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendOwnerRemoveAccessSuccessEventUseCase

class DeleteGroupShareUseCase(
    private val sendOwnerRemoveAccessSuccessEventUseCase: SendOwnerRemoveAccessSuccessEventUseCase = SendOwnerRemoveAccessSuccessEventUseCase(),
    private val sendOwnerRemoveAccessFailEventUseCase: SendOwnerRemoveAccessFailEventUseCase = SendOwnerRemoveAccessFailEventUseCase(),
) : KoinComponent {

    /**
     * Obtained through the inject delegate, unlike the two event use cases, which are constructor
     * parameters with default instances.
     */
    private val shareRepository by inject<ShareRepository>()

    suspend operator fun invoke(groups: List<String>, lockerItem: LockerItem) {
        try {
            shareRepository.deleteGroupShare(groups = groups, lockerItem = lockerItem)
        } catch (e: Exception) {
            sendOwnerRemoveAccessFailEventUseCase.invoke()
            throw e
        }

        return try {
            sendOwnerRemoveAccessSuccessEventUseCase.invoke()

        } catch (e: Exception) {
            sendOwnerRemoveAccessFailEventUseCase.invoke()
            throw e
        }
    }
}
