/*
 * Reports a failed link deletion through onDeleteLinkFail on the ShareCopyAnalytics given to the
 * constructor.
 */
package com.quarolia.domain.usecase.analytics.sharecopy

import com.quarolia.domain.analytics.interfaces.ShareCopyAnalytics

class OnShareCopyDeleteLinkFailUseCase(
    private val shareCopyAnalytics: ShareCopyAnalytics
) {

    operator fun invoke() = shareCopyAnalytics.onDeleteLinkFail()
}
