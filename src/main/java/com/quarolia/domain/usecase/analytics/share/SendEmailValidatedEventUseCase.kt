/*
 * Reports a validated email, forwarding the given label as is; no check or trimming of the label
 * happens here.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendEmailValidatedEventUseCase : KoinComponent {
    private val lockerShareAnalytics by inject<LockerShareAnalytics>()

    operator fun invoke(label: String) {
        lockerShareAnalytics.emailValidated(label = label)
    }
}
