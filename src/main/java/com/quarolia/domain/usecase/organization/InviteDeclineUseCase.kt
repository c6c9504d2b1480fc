/*
 * Declines organization invites and records analytics around it. invoke sends a DECLINE status
 * event through the injected status-event use case. It then asks the repository to decline every
 * given organization UUID, passing the failed-event use case as the failure callback. Finally it
 * sends a decline event of type DECLINE.
 */
package com.quarolia.domain.usecase.organization

import com.quarolia.domain.analytics.interfaces.DeclineType
import com.quarolia.domain.repository.OrganizationRepository
import com.quarolia.domain.usecase.analytics.businessinvite.InviteStatus
import com.quarolia.domain.usecase.analytics.businessinvite.SendDeclineInvitationEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteAcceptEventUseCase
import com.quarolia.domain.usecase.analytics.businessinvite.SendInviteFailedEventUseCase

class InviteDeclineUseCase(
    private val sendInviteDeclineUseCase: SendInviteAcceptEventUseCase,
    private val sendDeclineInvitationEventUseCase: SendDeclineInvitationEventUseCase,
    private val sendInviteFailedEventUseCase: SendInviteFailedEventUseCase,
    private val organizationRepository: OrganizationRepository,
) {

    /**
     * Use case for decline organization invite
     * @param organizationUuids - List of organization UUID from invite
     */
    suspend operator fun invoke(organizationUuids: List<String>) {
        // Sent before the repository call, so this status event is recorded even if the decline
        // attempt later throws.
        sendInviteDeclineUseCase(InviteStatus.DECLINE)
        organizationRepository.inviteDecline(
            organizationUuids = organizationUuids,
            onFailure = sendInviteFailedEventUseCase::invoke
        )
        // Reached only after inviteDecline returns; an exception from that call skips this event.
        sendDeclineInvitationEventUseCase(DeclineType.DECLINE)
    }
}
