/*
 * Accepts an organization invite and records analytics around it. invoke first sends an ACCEPT
 * status event. It then asks the organization repository to accept the invite for the given
 * organization and identity key, passing the failed-event use case as its failure callback. Once
 * that call returns, the user is flagged premium and a success event is sent.
 */
package com.quarolia.domain.usecase.organization

import com.quarolia.domain.repository.OrganizationRepository
import com.quarolia.domain.usecase.analytics.businessinvite.InviteStatus
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteAcceptEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteAcceptSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteFailedEventUseCase
import com.quarolia.domain.usecase.premium.SetUserPremiumUseCase

class InviteAcceptUseCase(
    private val sendInviteAcceptEventUseCase: SendInviteAcceptEventUseCase,
    private val sendInviteAcceptSuccessEventUseCase: SendInviteAcceptSuccessEventUseCase,
    private val sendInviteFailedEventUseCase: SendInviteFailedEventUseCase,
    private val organizationRepository: OrganizationRepository,
    private val setUserPremiumUseCase: SetUserPremiumUseCase,
) {
    /**
     * The steps run strictly in sequence, so if inviteAccept throws, the premium flag and the
     * success event are both skipped.
     */
    suspend operator fun invoke(organizationUuid: String, identityKeyId: String) {
        sendInviteAcceptEventUseCase(InviteStatus.ACCEPT)
        organizationRepository.inviteAccept(
            organizationUuid = organizationUuid,
            identityKeyId = identityKeyId,
            onFailure = sendInviteFailedEventUseCase::invoke
        )
        setUserPremiumUseCase(true)
        sendInviteAcceptSuccessEventUseCase()
    }
}
