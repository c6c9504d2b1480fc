/*
 * Looks up a file's preview by its ID through the thumbnail repository, which Koin resolves lazily
 * on first use. A null result means no preview was returned.
 */
package com.quarolia.domain.usecase.sync

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.repository.IconsThumbnailRepository

class GetThumbnailUseCase : KoinComponent {

    private val iconsThumbnailRepository: IconsThumbnailRepository by inject()

    suspend operator fun invoke(fileId: String): FilePreview? = iconsThumbnailRepository.getIconById(fileId)
}
