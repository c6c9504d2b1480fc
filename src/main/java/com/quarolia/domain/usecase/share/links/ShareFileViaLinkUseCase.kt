/*
 * Generates a share link for a file in a locker by having the share repository create a temporary
 * user, with link-generation analytics around the call. The attempt event fires first, and the
 * success event fires only after the repository returns a link. On any Exception the fail event
 * fires and the exception is rethrown unchanged, so callers still handle the error.
 */
package com.quarolia.domain.usecase.share.links

import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.share.ItemCopyLink
import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.analytics.sharecopy.OnGenerateLinkAttemptUseCase
import com.quarolia.domain.usecase.analytics.sharecopy.OnGenerateLinkFailUseCase
import com.quarolia.domain.usecase.analytics.sharecopy.OnGenerateLinkSuccessUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The analytics use cases default to new instances, so callers may leave them out; only the
 * repository comes from Koin.
 */
class ShareFileViaLinkUseCase(
    private val onGenerateLinkAttemptUseCase: OnGenerateLinkAttemptUseCase = OnGenerateLinkAttemptUseCase(),
    private val onGenerateLinkSuccessUseCase: OnGenerateLinkSuccessUseCase = OnGenerateLinkSuccessUseCase(),
    private val onGenerateLinkFailUseCase: OnGenerateLinkFailUseCase = OnGenerateLinkFailUseCase(),
) : KoinComponent {

    private val shareRepository: ShareRepository by inject()

    suspend operator fun invoke(
        fileItem: FileItem,
        lockerId: String,
    ): ItemCopyLink {
        return try {
            onGenerateLinkAttemptUseCase()
            val link = shareRepository.createTemporaryUser(fileItem, lockerId)
            onGenerateLinkSuccessUseCase()
            link
        } catch (e: Exception) {
            onGenerateLinkFailUseCase()
            throw e
        }
    }
}
