/*
 * Contract for stored FilePreview icons keyed by file id: single and batch inserts, lookup by id,
 * a g_2 of all icons, deletion by id list and clearing every table.
 */
package com.quarolia.domain.repository

import If.g_2
import com.quarolia.domain.model.FilePreview

public interface IconsThumbnailRepository {
    public suspend fun insertIcon(icon: FilePreview)

    public suspend fun insertIcons(icons: List<FilePreview>)

    public suspend fun getIconById(fileId: String): FilePreview?

    public fun getIcons(): g_2<List<FilePreview>>

    public suspend fun deleteIcons(iconsIds: List<String>)

    /**
     * Returns a list of String values, not FilePreview objects, for the given file ids.
     */
    public suspend fun selectIconsByIds(fileIds: List<String>): List<String>

    public suspend fun clearAllTables()
}
