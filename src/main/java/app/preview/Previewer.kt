/*
 * Declares a suspending call that previews a locker's file and yields a nullable string.
 */
package app.preview

import com.quarolia.domain.model.locker.contentitem.FileItem

interface Previewer {
    suspend fun previewFile(
        fileItem: FileItem,
        lockerId: String,
    ): String?
}
