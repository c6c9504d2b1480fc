/*
 * Fetches the copy-share link for an item id from the link repository; a null from the repository
 * passes straight back to the caller.
 */
package com.quarolia.domain.usecase.share.links

import com.quarolia.domain.model.share.FetchLinkType
import com.quarolia.domain.model.share.ItemCopyLink
import com.quarolia.domain.repository.LinkRepository

class GetGenerateFileLinkUseCase(
    private val linkRepository: LinkRepository,
) {
    suspend operator fun invoke(id: String): ItemCopyLink? =
        linkRepository.fetchGeneratedLink(id, FetchLinkType.COPY_SHARE)
}
