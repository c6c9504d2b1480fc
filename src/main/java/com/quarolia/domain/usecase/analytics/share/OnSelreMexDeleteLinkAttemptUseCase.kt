/*
 * Reports a press of the delete-link button to the share analytics, with no arguments and no
 * result.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics

class OnSelreMexDeleteLinkAttemptUseCase(
    private val lockerShareAnalytics: LockerShareAnalytics
) {
    operator fun invoke() {
        lockerShareAnalytics.onDeleteLinkButtonClick()
    }
}
