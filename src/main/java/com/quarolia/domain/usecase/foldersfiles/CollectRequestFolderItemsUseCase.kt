/*
 * Returns the repository's list of request folders unchanged, as a suspending callable with no
 * arguments or extra logic.
 */
package com.quarolia.domain.usecase.foldersfiles

import com.quarolia.domain.model.items.RequestFolder
import com.quarolia.domain.repository.SelsaNixRepository

class CollectRequestFolderItemsUseCase(private val selsaNixRepository: SelsaNixRepository) {

    suspend operator fun invoke(): List<RequestFolder> =
        selsaNixRepository.collectRequestFolderItems()
}
