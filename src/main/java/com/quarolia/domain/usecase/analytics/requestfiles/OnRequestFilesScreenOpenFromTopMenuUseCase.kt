/*
 * Records the screen opening from the top menu; the return type is inferred from
 * onScreenOpenFromTopMenu.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesScreenOpenFromTopMenuUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke() =
        requestFilesAnalytics.onScreenOpenFromTopMenu()
}
