/*
 * Creates a locker under a newly generated id and records analytics around the call. The intent
 * event is sent before the repository call, and the success event is sent only after that call
 * returns. If createLocker throws, an intent event is recorded with no matching success event.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.interfaces.UUIDGenerator
import com.quarolia.domain.model.locker.LockerData
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.analytics.filemanagement.SendCreateLockerIntentEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendCreateLockerSuccessEventUseCase

/**
 * The analytics use cases default to new instances, so callers may pass only the repository and
 * the id generator.
 */
class CreateLockerUseCase(
    private val sendCreateLockerIntentEventUseCase: SendCreateLockerIntentEventUseCase = SendCreateLockerIntentEventUseCase(),
    private val sendCreateLockerSuccessEventUseCase: SendCreateLockerSuccessEventUseCase = SendCreateLockerSuccessEventUseCase(),
    private val selsaNixRepository: SelsaNixRepository,
    private val randomUUIDGenerator: UUIDGenerator,
) {

    suspend operator fun invoke(name: String, rootFolderItem: RootFolderItem): LockerData {
        // The id is drawn before any event is sent and goes to the repository along with the name
        // and root folder.
        val id = randomUUIDGenerator.generateUUID()
        sendCreateLockerIntentEventUseCase()
        val locker = selsaNixRepository.createLocker(id, name, rootFolderItem)
        sendCreateLockerSuccessEventUseCase()
        return locker
    }
}
