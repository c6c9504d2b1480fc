/*
 * Records the screen opening from the info menu by calling onScreenOpenFromInfoMenu on the
 * supplied analytics.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesScreenOpenFromInfoMenuUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke(): Unit =
        requestFilesAnalytics.onScreenOpenFromInfoMenu()
}
