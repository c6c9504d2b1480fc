/*
 * Creates a root folder through a repository obtained from Koin and returns the resulting
 * LockerData.
 */
package com.quarolia.domain.usecase.organization

import com.quarolia.domain.model.locker.LockerData
import com.quarolia.domain.repository.SelsaNixRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreateRootItemUseCase : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so a SelsaNixRepository binding must be
     * registered before invoke first runs.
     */
    private val selsaNixRepository: SelsaNixRepository by inject()

    suspend operator fun invoke(): LockerData {
        return selsaNixRepository.createRootFolder()
    }
}
