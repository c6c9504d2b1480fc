/*
 * Reports the share-copy screen closing through onShareCopyScreenClose on a ShareCopyAnalytics
 * that Koin resolves lazily on the first invoke.
 */
package com.quarolia.domain.usecase.analytics.sharecopy

import com.quarolia.domain.analytics.interfaces.ShareCopyAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OnShareCopyCloseUseCase: KoinComponent {
    private val shareCopyAnalytics: ShareCopyAnalytics by inject()
    operator fun invoke() = shareCopyAnalytics.onShareCopyScreenClose()
}
