/*
 * Invoking the object records a failed request creation through onCreateRequestFail on the
 * constructor-supplied analytics.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesCreateRequestFailUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke(): Unit = requestFilesAnalytics.onCreateRequestFail()
}
