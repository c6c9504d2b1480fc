// Stands for AndroidPdfViewer's OnErrorListener (see PDFView.kt beside the package).
package com.github.barteksc.pdfviewer.listener

fun interface OnErrorListener {
    fun onError(t: Throwable)
}
