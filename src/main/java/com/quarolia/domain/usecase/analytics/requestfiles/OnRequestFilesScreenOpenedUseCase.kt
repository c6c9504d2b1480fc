/*
 * Records that the screen opened; the return type is inferred from onScreenOpened on the
 * analytics.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesScreenOpenedUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke() = requestFilesAnalytics.onScreenOpened()
}
