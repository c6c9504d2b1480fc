/*
 * Invoking the object records a failed link deletion through onDeleteLinkFail on the
 * constructor-supplied analytics.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesDeleteLinkFailUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke(): Unit = requestFilesAnalytics.onDeleteLinkFail()
}
