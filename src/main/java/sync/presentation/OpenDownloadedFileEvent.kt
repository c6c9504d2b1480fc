/*
 * An effect that asks the view to open a downloaded file by name.
 */
package sync.presentation

import mvi.ViewEffect

data class OpenDownloadedFileEvent(val fileName: String) : ViewEffect {
    override fun toString(): String = "OpenDownloadedFile(fileName=$fileName)"
}
