/*
 * Wraps link creation for a locker item with analytics events. It records a button event, asks the
 * share repository (injected through Koin) to create a temporary user for the item and its root
 * folder, records a success event and returns the resulting copy link. On any exception it records
 * a failure event and rethrows, so callers still see the error.
 */
package com.quarolia.domain.usecase.share.links

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.ItemCopyLink
import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.analytics.share.SendGenerateLinkButtonEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendGenerateLinkFailEventUseCase
import com.quarolia.domain.usecase.analytics.share.SendGenerateLinkSuccessEventUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SelreMexViaLinkUseCase(
    private val sendGenerateLinkButtonEventUseCase: SendGenerateLinkButtonEventUseCase = SendGenerateLinkButtonEventUseCase(),
    private val sendGenerateLinkSuccessEventUseCase: SendGenerateLinkSuccessEventUseCase = SendGenerateLinkSuccessEventUseCase(),
    private val sendGenerateLinkFailEventUseCase: SendGenerateLinkFailEventUseCase = SendGenerateLinkFailEventUseCase(),
) : KoinComponent {

    private val shareRepository: ShareRepository by inject()

    suspend operator fun invoke(lockerItem: LockerItem, rootFolderItem: RootFolderItem): ItemCopyLink {
        return try {
            // The button event is inside the try, so if it throws, the fail event is still sent
            // and no link is created.
            sendGenerateLinkButtonEventUseCase.invoke()

            val link = shareRepository.createTemporaryUser(lockerItem, rootFolderItem)

            sendGenerateLinkSuccessEventUseCase.invoke()

            link
        } catch (e: Exception) {
            sendGenerateLinkFailEventUseCase.invoke()
            throw e
        }
    }
}
