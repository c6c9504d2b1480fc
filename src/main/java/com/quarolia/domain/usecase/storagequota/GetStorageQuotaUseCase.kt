/*
 * Loads the storage quota from the cloud storage repository, with the repository and logger
 * obtained through Koin injection on first use.
 */
package com.quarolia.domain.usecase.storagequota

import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.Quota
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetStorageQuotaUseCase : KoinComponent {
    private val cloudStorageRepository: CloudStorageRepository by inject()
    private val logger: LogHelper by inject()
    suspend operator fun invoke(): Quota {
        return try {
            cloudStorageRepository.getQuota()
        } catch (ex: Exception) {
            logger.e("[Network] Failed to load quota information!")
            // Any exception is logged and swallowed, so callers get this all-zero Quota instead of
            // an error and cannot tell a failed load from an empty quota.
            Quota(0, 0, 0, 0F, 0)
        }
    }
}
