/*
 * Forwards the given count, unchecked and unchanged, to onCollectFail on the RequestFilesAnalytics
 * supplied through the constructor.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesCollectFailUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke(count: Int): Unit =
        requestFilesAnalytics.onCollectFail(count)
}
