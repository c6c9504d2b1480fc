/*
 * Reports a successful link deletion through onDeleteLinkSuccess on the ShareCopyAnalytics given
 * to the constructor.
 */
package com.quarolia.domain.usecase.analytics.sharecopy

import com.quarolia.domain.analytics.interfaces.ShareCopyAnalytics

class OnShareCopyDeleteLinkSuccessUseCase(
    private val shareCopyAnalytics: ShareCopyAnalytics
) {

    operator fun invoke() = shareCopyAnalytics.onDeleteLinkSuccess()
}
