/*
 * Deletes a generated link by having the share repository remove the temporary user with the given
 * identity id.
 */
package com.quarolia.domain.usecase.share.links

import com.quarolia.domain.repository.ShareRepository

class DeleteGeneratedLinkUseCase(
    private val shareRepository: ShareRepository
) {
    suspend operator fun invoke(identityId: String) {
        shareRepository.deleteTemporaryUser(identityId)
    }
}
