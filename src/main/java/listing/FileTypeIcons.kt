/*
 * Maps a file name to a drawable by its extension. The extension is matched case-insensitively
 * against fixed lists per file type, checked in order, and a text icon is the fallback.
 */
package listing

import com.quarolia.ui.R

object FileTypeIcons {
    val documentExtensions = listOf("DOC", "DOCX", "DOCM")
    private val audioExtensions = listOf("MP3", "M4A", "AAC", "WAV")
    private val pdfExtensions = listOf("PDF")
    private val presentationExtensions = listOf("PPTX", "PPTM", "PPT")
    private val spreadsheetExtensions = listOf("XLS", "XLSX", "XLSM", "XLSB")
    private val videoExtensions = listOf("MP4", "MOV", "WMV", "AVI")

    fun String.getIconForFileName() =
        this.substring(lastIndexOf(".") + 1).uppercase().run {
            when {
                documentExtensions.contains(this) -> R.drawable.ic_document
                audioExtensions.contains(this) -> R.drawable.ic_audio
                pdfExtensions.contains(this) -> R.drawable.ic_pdf
                presentationExtensions.contains(this) -> R.drawable.ic_presentation
                spreadsheetExtensions.contains(this) -> R.drawable.ic_spreadsheet
                videoExtensions.contains(this) -> R.drawable.ic_video
                else -> R.drawable.ic_text
            }
        }
}
