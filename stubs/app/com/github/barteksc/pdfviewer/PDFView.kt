// Stands for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, which Maven Central does not
// serve): a plain stand-in that reads the document and shows its page count instead of rendering the pages.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.shockwave.pdfium.PdfPasswordException
import java.io.IOException
import java.io.InputStream

class PDFView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val text = TextView(context).apply { gravity = Gravity.CENTER }

    /** Pages of the document last loaded; 0 before a load or after a failed one. */
    var pageCount = 0
        private set

    init {
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun fromStream(stream: InputStream) = Configurator(stream)

    inner class Configurator(private val stream: InputStream) {
        private var onError: OnErrorListener? = null
        private var password: String? = null

        fun spacing(spacing: Int) = this
        fun onError(listener: OnErrorListener) = apply { onError = listener }
        fun password(password: String?) = apply { this.password = password }

        /** Reads the document: a protected one without a password fails as the library's password error. */
        fun load() {
            val content = stream.use { String(it.readBytes(), Charsets.ISO_8859_1) }
            pageCount = 0
            text.text = ""
            val error = when {
                !content.startsWith("%PDF") -> IOException("File is not in PDF format or corrupted")
                "/Encrypt" in content && password == null -> PdfPasswordException()
                else -> null
            }
            if (error != null) return onError?.onError(error) ?: Unit
            pageCount = Regex("/Type\\s*/Page(?![a-zA-Z])").findAll(content).count()
            text.text = "$pageCount"
        }
    }
}
