/*
 * Builds a FilePreview from an id, icon bytes and a checksum, and can be passed as a
 * three-argument function.
 */
package app.filepreview

import com.quarolia.domain.model.FilePreview

object FilePreviewBuilder : Function3<String, ByteArray, String, FilePreview> {
    override fun invoke(id: String, icon: ByteArray, checksum: String): FilePreview {
        return FilePreview(id, icon, checksum)
    }
}
