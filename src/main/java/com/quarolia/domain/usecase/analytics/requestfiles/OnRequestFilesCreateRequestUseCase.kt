/*
 * Invoking the object records the create-request button click via onCreateRequestButtonClicked on
 * the supplied analytics.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesCreateRequestUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke(): Unit = requestFilesAnalytics.onCreateRequestButtonClicked()
}
