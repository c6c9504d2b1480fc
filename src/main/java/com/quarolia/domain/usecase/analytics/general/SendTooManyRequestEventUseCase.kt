/*
 * Reports a too-many-request analytics event, passing the caller's label through unchanged.
 */
package com.quarolia.domain.usecase.analytics.general

import com.quarolia.domain.analytics.interfaces.GeneralAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendTooManyRequestEventUseCase : KoinComponent {
    /**
     * Resolved from Koin lazily, on first use in invoke.
     */
    private val generalAnalytics: GeneralAnalytics by inject()

    operator fun invoke(label: String) {
        generalAnalytics.tooManyRequest(label = label)
    }
}
