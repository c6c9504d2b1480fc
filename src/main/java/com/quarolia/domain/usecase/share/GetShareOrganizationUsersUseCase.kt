/*
 * Returns the organization users from the share repository unchanged, with no error handling or
 * analytics around the call.
 */
package com.quarolia.domain.usecase.share

import com.quarolia.domain.model.share.ShareOrganizationUser
import com.quarolia.domain.repository.ShareRepository

class GetShareOrganizationUsersUseCase(private val shareRepository: ShareRepository) {

    suspend operator fun invoke(): List<ShareOrganizationUser> {
        return shareRepository.getOrganizationUsers()
    }
}
