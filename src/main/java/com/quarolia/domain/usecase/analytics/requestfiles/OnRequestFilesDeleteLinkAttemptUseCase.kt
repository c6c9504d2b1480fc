/*
 * Invoking the object records a delete-link attempt by calling onDeleteLinkButtonClick on the
 * constructor-supplied analytics.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesDeleteLinkAttemptUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke(): Unit = requestFilesAnalytics.onDeleteLinkButtonClick()
}
