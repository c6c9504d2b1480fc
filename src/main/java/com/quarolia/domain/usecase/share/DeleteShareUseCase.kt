/*
 * Removes access for a list of emails to a locker item and records the outcome as an analytics
 * event. It looks up trusted keys for the emails, and if none are found it builds one key from the
 * first email. It then deletes the share through the repository and sends a success or fail event.
 */
package com.quarolia.domain.usecase.share

import Qg.KoinComponent
import Qg.inject
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.share.TrustedKey
import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.analytics.share.SendOwnerRemoveAccessFailEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendOwnerRemoveAccessSuccessEventUseCase

class DeleteShareUseCase(
    private val sendOwnerRemoveAccessSuccessEventUseCase: SendOwnerRemoveAccessSuccessEventUseCase = SendOwnerRemoveAccessSuccessEventUseCase(),
    private val sendOwnerRemoveAccessFailEventUseCase: SendOwnerRemoveAccessFailEventUseCase = SendOwnerRemoveAccessFailEventUseCase(),
    private val getTrustedKeysUseCase: GetTrustedKeysUseCase = GetTrustedKeysUseCase(),
) : KoinComponent {

    private val shareRepository by inject<ShareRepository>()

    suspend operator fun invoke(emails: List<String>, lockerItem: LockerItem) {
        try {
            val trustedKeys: List<TrustedKey> = getTrustedKeysUseCase.invoke(emails)
            // If the emails list is empty and no keys come back, first() throws
            // NoSuchElementException. The catch block then sends the fail event and rethrows.
            val tempKeys: List<TrustedKey> = if (trustedKeys.isEmpty()) {
                // If we can't find the trusted keys for the provided emails
                // the first provided email is passed without keys
                listOf(TrustedKey(email = emails.first()))
            } else {
                trustedKeys
            }
            shareRepository.deleteShare(keys = tempKeys, lockerItem = lockerItem)
        } catch (e: Exception) {
            sendOwnerRemoveAccessFailEventUseCase.invoke()
            throw e
        }

        // If sending the success event itself throws, the fail event is sent as well before the
        // exception propagates.
        return try {
            sendOwnerRemoveAccessSuccessEventUseCase.invoke()

        } catch (e: Exception) {
            sendOwnerRemoveAccessFailEventUseCase.invoke()
            throw e
        }
    }
}
