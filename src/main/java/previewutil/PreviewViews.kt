package previewutil

import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.quarolia.feature_preview.databinding.FragmentPreviewItemBinding
import com.shockwave.pdfium.PdfPasswordException
import views.hide
import views.show

/** A PDF that failed to open: a protected one asks for its password, any other failure is reported. */
class PdfErrorListener(
    private val onPasswordRequired: () -> Unit,
    private val onError: (Throwable) -> Unit,
) : OnErrorListener {
    override fun onError(t: Throwable) = if (t is PdfPasswordException) onPasswordRequired() else onError.invoke(t)
}

/** Hides the error preview (its icon, text and download button). */
fun FragmentPreviewItemBinding.hideErrorViews() {
    iconImage.hide()
    label.hide()
    button.hide()
}

/** Shows the image preview alone. */
fun FragmentPreviewItemBinding.showImagePreview() {
    hideErrorViews()
    progressBar.hide()
    pdfView.hide()
    overlayImage.hide()
    previewImage.show()
}
