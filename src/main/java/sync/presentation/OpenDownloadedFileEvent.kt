package sync.presentation

import base.viewmodel.error.ViewModelContract

data class OpenDownloadedFileEvent(val fileName: String) : ViewModelContract.ViewEffect {
    /**
     * The string drops the Event suffix, so logs show OpenDownloadedFile(fileName=...).
     */
    override fun toString(): String = "OpenDownloadedFile(fileName=$fileName)"
}
