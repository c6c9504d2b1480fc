/*
 * Maps a transfer direction to and from its stored integer code.
 */
package com.quarolia.domain.model.sync

enum class SyncDataType(val value: Int) {
    DOWNLOAD(1),
    UPLOAD(2);

    companion object {
        fun getType(type: Int): SyncDataType {
            // Only 1 gives DOWNLOAD; any other code, such as 0 or 9, gives UPLOAD.
            return if (type == DOWNLOAD.value) DOWNLOAD else UPLOAD
        }
    }
}
