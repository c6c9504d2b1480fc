/*
 * Reports a successful link deletion to the share analytics through a single no-argument invoke
 * call.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics

class OnSelreMexDeleteLinkSuccessUseCase(
    private val lockerShareAnalytics: LockerShareAnalytics
) {
    operator fun invoke() {
        lockerShareAnalytics.onDeleteLinkSuccess()
    }
}
