/*
 * Like FilePreviewBuilder, it wraps an id, icon bytes and a checksum into a FilePreview as a
 * function value.
 */
package app.filepreview

import com.quarolia.domain.model.FilePreview

object FilePreviewMaker : Function3<String, ByteArray, String, FilePreview> {
    override fun invoke(id: String, icon: ByteArray, checksum: String): FilePreview {
        return FilePreview(id, icon, checksum)
    }
}
