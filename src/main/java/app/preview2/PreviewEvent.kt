/*
 * Lists the inputs a preview handles: starting with a locker id and file, closing, checking
 * downloads, refreshing feature toggles, and PDF password and error events.
 */
package app.preview2

import com.quarolia.domain.model.locker.contentitem.FileItem

sealed class PreviewEvent {
    data class Initialize(val lockerId: String, val file: FileItem) : PreviewEvent() {
        override fun toString() = "Initialize(lockerId=$lockerId, file=$file)"
    }

    data object ClosePreview : PreviewEvent() {
        override fun toString() = "ClosePreview"
    }

    data object CheckDownload : PreviewEvent() {
        override fun toString() = "CheckDownload"
    }

    data object UpdateFeatureToggle : PreviewEvent() {
        override fun toString() = "UpdateFeatureToggle"
    }

    /**
     * Carries the file that needs a password, while PDFWithPassword carries only the password
     * text.
     */
    data class PDFPasswordRequired(val file: FileItem) : PreviewEvent() {
        override fun toString() = "PDFPasswordRequired(file=$file)"
    }

    data class PDFWithPassword(val password: String) : PreviewEvent() {
        override fun toString() = "PDFWithPassword(password=$password)"
    }

    /**
     * Wraps any Throwable, and its toString embeds the throwable's own string form.
     */
    data class PDFError(val error: Throwable) : PreviewEvent() {
        override fun toString() = "PDFError(error=$error)"
    }
}
