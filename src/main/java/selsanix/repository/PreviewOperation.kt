/*
 * Suspend function object that holds a file item and path from construction and passes both to the
 * file manager's previewFile, returning its result.
 */
package selsanix.repository

import com.quarolia.domain.model.locker.contentitem.FileItem
import kotlinx.coroutines.CoroutineScope

class PreviewOperation(
    private val repository: SelsaNixOperationRepositoryImpl,
    private val item: FileItem,
    private val path: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        repository.fileManager.previewFile(item, path)

}
