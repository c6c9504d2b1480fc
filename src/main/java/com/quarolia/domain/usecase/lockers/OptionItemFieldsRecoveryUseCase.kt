package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.repository.SelsaNixRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Resolves its repository through Koin when first used, so a Koin context with SelsaNixRepository
 * registered must exist before invoke runs.
 */
class OptionItemFieldsRecoveryUseCase : KoinComponent {
    private val selsaNixRepository by inject<SelsaNixRepository>()

    suspend operator fun invoke() {
        selsaNixRepository.optionItemFieldsRecovery()
    }
}
