/*
 * An immutable value holding a file count, locker id, folder path, ownership flag and sync data
 * type.
 */
package locker.crypto

import com.quarolia.domain.model.sync.SyncDataType

public data class NotificationMetaData constructor(
    public val fileCount: Int,
    public val lockerId: String,
    public val folderPath: String,
    public val isLockerOwner: Boolean,
    public val syncDataType: SyncDataType,
)
