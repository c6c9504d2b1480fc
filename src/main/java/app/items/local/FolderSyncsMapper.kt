/*
 * Turns the sync records stored for one folder into file items, one per record, in the order the
 * DAO returns them.
 */
package app.items.local

import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.util.formatAsFileSize
import kotlinx.coroutines.CoroutineScope

internal class FolderSyncsMapper(
    private val dataSource: ItemsLocalDataSourceImpl,
    private val folderId: String
) : suspend (CoroutineScope) -> List<FileItem> {

    /**
     * Size is kept both raw and as formatted text, and modtime is always empty. Error holds the
     * status code only when row.status.anyFailed() is true, otherwise it is null.
     */
    override suspend fun invoke(scope: CoroutineScope): List<FileItem> =
        dataSource.syncDataDao.fetchSyncsByFolderId(folderId).map { row ->
            FileItem(
                id = row.id,
                title = row.name,
                modtime = "",
                path = row.filePath,
                size = row.fileSize,
                fileSize = formatAsFileSize(row.fileSize),
                status = row.status,
                error = row.statusCode.takeIf { row.status.anyFailed() },
            )
        }
}
