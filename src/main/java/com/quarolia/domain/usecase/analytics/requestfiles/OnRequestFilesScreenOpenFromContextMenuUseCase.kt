/*
 * Records the screen opening from the context menu; the return type is inferred from
 * onScreenOpenFromContextMenu.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesScreenOpenFromContextMenuUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke() =
        requestFilesAnalytics.onScreenOpenFromContextMenu()
}
