/*
 * Hands callers the repository's flow of file previews unchanged; no filtering or mapping happens
 * here.
 */
package com.quarolia.domain.usecase.sync

import kotlinx.coroutines.flow.Flow

import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.repository.SelsaNixOperationRepository

class ObserveIconsUseCase(private val selsaNixRepository: SelsaNixOperationRepository) {

    operator fun invoke(): Flow<List<FilePreview>> = selsaNixRepository.observeIcons()

}
