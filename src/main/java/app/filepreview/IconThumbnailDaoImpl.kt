/*
 * Reads and writes file icons through the icon-preview queries, mapping rows with
 * FilePreviewMaker. Writes and one-shot reads each run in one transaction on the IO dispatcher.
 * getIcons instead stays live, emitting again after writes.
 */
package app.filepreview

import app.database.asListFlow
import app.database.transactionWithContext
import app.database.transactionWithResultContext
import app.sheet.SheetActions
import app.sync.IconPreviewEntity
import com.quarolia.domain.dao.IconThumbnailDao
import com.quarolia.domain.model.FilePreview
import kotlinx.coroutines.flow.Flow

/**
 * File icons in IconPreviewEntity, keyed by file id; inserting an id again replaces its icon.
 */
class IconThumbnailDaoImpl(db: SheetActions) : IconThumbnailDao {

    private val database = db
    private val queries = db.iconPreviewQueries

    /**
     * The flow emits the full list now and again after each write to the watched table, with older
     * results dropped while it is busy.
     */
    override fun getIcons(): Flow<List<FilePreview>> = queries.getIcons(FilePreviewMaker).asListFlow()

    /**
     * Returns the rows selectByIds gives for these ids, as strings; which of them exist is decided
     * by that query.
     */
    override suspend fun selectIconsByIds(fileIds: List<String>): List<String> =
        database.transactionWithResultContext { queries.selectByIds(fileIds).executeAsList() }

    override suspend fun insertIcon(icon: FilePreview) = insertIcons(listOf(icon))

    /**
     * All icons go in one transaction, so a failure partway through stores none of them.
     */
    override suspend fun insertIcons(icons: List<FilePreview>) = database.transactionWithContext {
        icons.forEach { queries.insert(IconPreviewEntity(it.fileId, it.icon, it.checksum)) }
    }

    override suspend fun deleteAll() = database.transactionWithContext { queries.deleteAll() }

    /**
     * Ids with no row are passed to deleteById like any other.
     */
    override suspend fun deleteIcons(fileIds: List<String>) = database.transactionWithContext {
        fileIds.forEach { queries.deleteById(it) }
    }

    override suspend fun getIconById(fileId: String): FilePreview? =
        database.transactionWithResultContext { queries.getIconById(fileId, FilePreviewMaker).executeAsOneOrNull() }
}
