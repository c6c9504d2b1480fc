/*
 * Declines a share invite for an item and identity key through the repository and records the
 * outcome as an analytics event. A failure sends the fail event and rethrows the exception.
 */
package com.quarolia.domain.usecase.share

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.analytics.share.SendDeclineFailEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendDeclineSuccessEventUseCase

class DeclineShareInviteUseCase(
    private val sendDeclineSuccessEventUseCase: SendDeclineSuccessEventUseCase =
        SendDeclineSuccessEventUseCase(),
    private val sendDeclineFailEventUseCase: SendDeclineFailEventUseCase =
        SendDeclineFailEventUseCase(),
) : KoinComponent {
    private val shareRepository: ShareRepository by inject()

    suspend operator fun invoke(itemId: String, identityKeyId: String) {
        try {
            // The success event is sent only after this call returns without throwing.
            shareRepository.declineShareInvite(itemId, identityKeyId)
            sendDeclineSuccessEventUseCase()
        } catch (e: Exception) {
            sendDeclineFailEventUseCase()
            throw e
        }
    }
}
