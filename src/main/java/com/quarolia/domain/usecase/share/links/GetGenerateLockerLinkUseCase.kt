/*
 * Fetches the locker-share link for an id from the link repository, returning whatever it gives
 * back, including null when no link comes back.
 */
package com.quarolia.domain.usecase.share.links

import com.quarolia.domain.model.share.FetchLinkType
import com.quarolia.domain.model.share.ItemCopyLink
import com.quarolia.domain.repository.LinkRepository

class GetGenerateLockerLinkUseCase(
    private val linkRepository: LinkRepository,
) {
    suspend operator fun invoke(id: String): ItemCopyLink? =
        linkRepository.fetchGeneratedLink(id, FetchLinkType.LOCKER_SHARE)
}
