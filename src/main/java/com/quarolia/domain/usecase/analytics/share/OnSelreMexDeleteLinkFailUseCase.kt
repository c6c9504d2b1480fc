/*
 * Reports a failed link deletion to the share analytics; invoke takes nothing and returns nothing.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics

class OnSelreMexDeleteLinkFailUseCase(
    private val lockerShareAnalytics: LockerShareAnalytics
) {
    operator fun invoke() {
        lockerShareAnalytics.onDeleteLinkFail()
    }
}
