/*
 * Records the screen closing through onScreenClose; the block body returns Unit whatever that call
 * returns.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesScreenClosedUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke() {
        requestFilesAnalytics.onScreenClose()
    }
}
