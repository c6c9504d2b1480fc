/*
 * Reports a successful invite acceptance, with no arguments, through a Koin-injected
 * BusinessInviteAnalytics that is resolved lazily the first time invoke runs.
 */
package com.quarolia.domain.usecase.analytics.businessinvite

import com.quarolia.domain.analytics.interfaces.BusinessInviteAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendInviteAcceptSuccessEventUseCase : KoinComponent {

    private val businessInviteAnalytics: BusinessInviteAnalytics by inject()

    operator fun invoke() {
        businessInviteAnalytics.inviteAcceptSuccess()
    }
}
