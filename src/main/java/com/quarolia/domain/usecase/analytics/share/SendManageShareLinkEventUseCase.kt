/*
 * Reports the share-link management event; each call of the instance makes one call without
 * arguments on LockerShareAnalytics.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendManageShareLinkEventUseCase : KoinComponent {

    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    operator fun invoke() {
        lockerShareAnalytics.manageShareLink()
    }
}
