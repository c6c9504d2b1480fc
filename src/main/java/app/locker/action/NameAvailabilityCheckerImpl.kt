/*
 * Checks a name only against current items of the matching type.
 */
package app.locker.action

import util.FileNameNormalizer
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem

 class NameAvailabilityCheckerImpl : NameAvailabilityChecker {
     override fun isFileNameAvailable(state: SharedViewState?, name: String): Boolean {
        // A null state counts as available. File titles pass through FileNameNormalizer before the
        // exact comparison, while name is compared as given.
        return state?.let { state.currentItems.filterIsInstance<FileItem>()
            .map { FileNameNormalizer.normalize(it.title) }
            .none { name == it }
        } ?: true
    }

     /**
      * Folder titles are compared exactly, with no normalization.
      */
     override fun isFolderNameAvailable(state: SharedViewState?, name: String): Boolean {
        return state?.let { state.currentItems.filterIsInstance<FolderItem>()
            .map { it.title }
            .none { name == it }
        } ?: true
    }
}
