/*
 * Reports the manage-share screen event by forwarding each invocation to the Koin-injected
 * LockerShareAnalytics, one call per invoke.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendManageShareScreenEventUseCase : KoinComponent {

    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    operator fun invoke() {
        lockerShareAnalytics.manageShareScreen()
    }
}
