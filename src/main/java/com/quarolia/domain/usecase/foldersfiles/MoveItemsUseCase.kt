/*
 * Moves content items to a path through the repository and wraps that call in analytics. A
 * button-click event is sent before the move, a failure event goes through the repository's error
 * callback, and a success event is sent after the call returns.
 */
package com.quarolia.domain.usecase.foldersfiles

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.analytics.filemanagement.SendMoveButtonClickEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendMoveFailEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendMoveSuccessEventUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MoveItemsUseCase(
    private val sendMoveButtonClickEventUseCase: SendMoveButtonClickEventUseCase = SendMoveButtonClickEventUseCase(),
    private val sendMoveFailEventUseCase: SendMoveFailEventUseCase = SendMoveFailEventUseCase(),
    private val sendMoveSuccessEventUseCase: SendMoveSuccessEventUseCase = SendMoveSuccessEventUseCase()
) : KoinComponent {

    /**
     * Lazily injected from Koin on first invoke.
     */
    private val selsaNixRepository: SelsaNixRepository by inject()

    suspend operator fun invoke(
        path: String?,
        items: List<ContentItem>,
        locker: LockerItem?,
        rootFolderItem: RootFolderItem?
    ) {
        sendMoveButtonClickEventUseCase()
        // Failure reporting depends on the repository calling doIfError. If moveItems then still
        // returns normally, the success event below is sent as well.
        selsaNixRepository.moveItems(
            path = path,
            items = items,
            locker = locker,
            rootFolderItem = rootFolderItem,
            doIfError = { sendMoveFailEventUseCase() }
        )
        sendMoveSuccessEventUseCase()
    }
}
