/*
 * Accepts a share invite through ShareRepository and reports the outcome as an analytics event,
 * and any exception from the repository sends the fail event and is rethrown to the caller.
 */
package com.quarolia.domain.usecase.share

import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.analytics.share.SendAcceptFailEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendAcceptSuccessEventUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** @see [ShareRepository.acceptShareInvite] */
public class AcceptShareInviteUseCase(
    private val sendAcceptSuccessEventUseCase: SendAcceptSuccessEventUseCase = SendAcceptSuccessEventUseCase(),
    private val sendAcceptFailEventUseCase: SendAcceptFailEventUseCase = SendAcceptFailEventUseCase()
) : KoinComponent {

    /**
     * Koin injects this lazily on first access, so a ShareRepository binding must exist before
     * invoke is called.
     */
    private val shareRepository: ShareRepository by inject()

    public suspend operator fun invoke(itemId: String, identityKeyId: String) {
        try {
            shareRepository.acceptShareInvite(itemId, identityKeyId)
        } catch (e: Exception) {
            sendAcceptFailEventUseCase()
            throw e
        }
        try {
            sendAcceptSuccessEventUseCase()
        } catch (e: Exception) {
            // This runs only after the repository call succeeded, so a fail event here follows an
            // accepted invite, and the exception still propagates.
            sendAcceptFailEventUseCase()
            throw e
        }
    }
}
