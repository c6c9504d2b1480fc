/*
 * Sends the restore undo button tap event; invoke is a plain method, not an operator, so callers
 * must name it explicitly.
 */
package com.quarolia.domain.usecase.analytics.contentmanagement

import com.quarolia.domain.analytics.interfaces.ContentManagementAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OnRestoreUndoButtonTapUseCase : KoinComponent {
    private val contentManagementAnalytics: ContentManagementAnalytics by inject()

    fun invoke() {
        contentManagementAnalytics.onRestoreUndoButtonTap()
    }
}
