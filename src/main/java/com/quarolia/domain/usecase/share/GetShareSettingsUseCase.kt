/*
 * Loads the share settings for the organization of the locally stored current user. It returns
 * null when that user has no organization, or when either repository call throws; the error is
 * logged first.
 */
package com.quarolia.domain.usecase.share

import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.share.ShareSettings
import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetShareSettingsUseCase : KoinComponent {

    private val shareRepository: ShareRepository by inject()
    private val userRepository: UserRepository by inject()
    private val logger: LogHelper by inject()

    suspend operator fun invoke(): ShareSettings? {
        return try {
            // A missing organization user or organization returns null before the share repository
            // is ever called.
            val organization = userRepository.getLocalCurrentUser().organizationUser?.organization
                ?: return null
            shareRepository.getShareSettings(organization.uuid)
        } catch (e: Exception) {
            logger.e("Failed to load share settings!", e)
            null
        }
    }
}
