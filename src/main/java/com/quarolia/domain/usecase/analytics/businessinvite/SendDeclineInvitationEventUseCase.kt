/*
 * Reports a declined invitation by sending the DeclineType's value as the event label to a
 * Koin-injected BusinessInviteAnalytics, resolved lazily on first invoke.
 */
package com.quarolia.domain.usecase.analytics.businessinvite

import com.quarolia.domain.analytics.interfaces.BusinessInviteAnalytics
import com.quarolia.domain.analytics.interfaces.DeclineType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendDeclineInvitationEventUseCase : KoinComponent {

    private val businessInviteAnalytics: BusinessInviteAnalytics by inject()

    operator fun invoke(type: DeclineType) {
        // Only the string value reaches analytics, so two DeclineType entries sharing a value
        // would look the same in the event.
        businessInviteAnalytics.declineInvitation(
            label = type.value
        )
    }
}
