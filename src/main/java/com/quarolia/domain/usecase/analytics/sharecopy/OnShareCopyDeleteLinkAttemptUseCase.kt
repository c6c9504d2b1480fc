/*
 * Reports a delete-link button click through onDeleteLinkButtonClick on the ShareCopyAnalytics
 * given to the constructor.
 */
package com.quarolia.domain.usecase.analytics.sharecopy

import com.quarolia.domain.analytics.interfaces.ShareCopyAnalytics

class OnShareCopyDeleteLinkAttemptUseCase(
    private val shareCopyAnalytics: ShareCopyAnalytics
) {

    operator fun invoke() = shareCopyAnalytics.onDeleteLinkButtonClick()
}
