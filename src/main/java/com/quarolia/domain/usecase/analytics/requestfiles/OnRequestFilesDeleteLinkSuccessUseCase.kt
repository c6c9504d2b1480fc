/*
 * Invoking the object records a successful link deletion through onDeleteLinkSuccess on the
 * constructor-supplied analytics.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesDeleteLinkSuccessUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke(): Unit = requestFilesAnalytics.onDeleteLinkSuccess()
}
