/*
 * Records the screen opening from an empty locker by calling onScreenOpenFromEmptyLocker on the
 * supplied analytics.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesScreenOpenFromEmptyLockerUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke(): Unit =
        requestFilesAnalytics.onScreenOpenFromEmptyLocker()
}
