/*
 * Fetches the request-files link for an id from the link repository, returning its result as is,
 * including null when no link comes back.
 */
package com.quarolia.domain.usecase.share.links

import com.quarolia.domain.model.share.FetchLinkType
import com.quarolia.domain.model.share.ItemCopyLink
import com.quarolia.domain.repository.LinkRepository

class GetGenerateRequestLinkUseCase(
    private val linkRepository: LinkRepository
) {
    suspend operator fun invoke(id: String): ItemCopyLink? =
        linkRepository.fetchGeneratedLink(id, FetchLinkType.REQUEST_FILES)
}
