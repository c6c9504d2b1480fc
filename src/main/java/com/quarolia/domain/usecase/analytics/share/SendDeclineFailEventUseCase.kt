/*
 * Reports a failed decline to the share analytics, obtained through Koin injection, with no
 * arguments passed.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendDeclineFailEventUseCase : KoinComponent {
    private val lockerShareAnalytics by inject<LockerShareAnalytics>()

    operator fun invoke() {
        lockerShareAnalytics.declineFail()
    }
}
