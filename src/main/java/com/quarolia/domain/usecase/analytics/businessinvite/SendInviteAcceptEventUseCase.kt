/*
 * Reports a response to an invite by passing the InviteStatus string to a Koin-injected
 * BusinessInviteAnalytics, resolved lazily on first invoke.
 */
package com.quarolia.domain.usecase.analytics.businessinvite

import com.quarolia.domain.analytics.interfaces.BusinessInviteAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendInviteAcceptEventUseCase : KoinComponent {

    private val businessInviteAnalytics: BusinessInviteAnalytics by inject()

    operator fun invoke(status: InviteStatus) {
        // For example, InviteStatus.LOGOUT is sent with the label "logout".
        businessInviteAnalytics.inviteAccept(
            label = status.value
        )
    }
}
