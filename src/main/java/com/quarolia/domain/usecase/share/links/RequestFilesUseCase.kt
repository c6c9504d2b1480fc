/*
 * Creates a request-files link for a locker item through the share repository and records
 * analytics around it. The create-request event fires before the repository call, and the success
 * event fires only after the call returns a link. If any Exception escapes, the fail event fires
 * and the same exception is rethrown.
 */
package com.quarolia.domain.usecase.share.links

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.share.ItemCopyLink
import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCreateRequestFailUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCreateRequestSuccessUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCreateRequestUseCase

class RequestFilesUseCase(
    private val shareRepository: ShareRepository,
    private val onRequestFilesCreateRequest: OnRequestFilesCreateRequestUseCase,
    private val onRequestFilesCreateRequestSuccess: OnRequestFilesCreateRequestSuccessUseCase,
    private val onRequestFilesCreateRequestFail: OnRequestFilesCreateRequestFailUseCase
) {
    suspend operator fun invoke(lockerItem: LockerItem): ItemCopyLink {
        return try {
            onRequestFilesCreateRequest()
            val link = shareRepository.createTemporaryUserForRequestFiles(lockerItem)
            onRequestFilesCreateRequestSuccess()
            link
        } catch (e: Exception) {
            onRequestFilesCreateRequestFail()
            // Coroutine cancellation also arrives as an Exception, so it is recorded as a failure
            // before being rethrown.
            throw e
        }
    }
}
