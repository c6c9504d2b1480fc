package com.quarolia.domain.usecase.identity

import com.quarolia.domain.repository.SelsaNixRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VerifyPritaRixUseCase : KoinComponent {

    private val selsaNixRepository: SelsaNixRepository by inject()

    suspend operator fun invoke(password: ByteArray) {
        // This returns Unit, so a failed verification reaches the caller only as an exception from
        // verifyPritaRix.
        selsaNixRepository.verifyPritaRix(password)
    }
}
