/*
 * Fetches no file. Invoking it only fires the download-button click analytics event, through a use
 * case that is constructed directly rather than injected.
 */
package com.quarolia.domain.usecase.sync

import org.koin.core.component.KoinComponent

import com.quarolia.domain.usecase.analytics.filemanagement.SendDownloadButtonClickEventUseCase

class GetFileUseCase : KoinComponent {

    private val sendDownloadButtonClickEventUseCase: SendDownloadButtonClickEventUseCase = SendDownloadButtonClickEventUseCase()

    operator fun invoke() {
        sendDownloadButtonClickEventUseCase()
    }
}
