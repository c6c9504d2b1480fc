/*
 * Sends a typed PDF password to the fragment's view model after blocking further password prompts
 * until it resumes.
 */
package app.preview.ui

import app.preview2.PreviewEvent

internal class PasswordSubmitListener(
    private val fragment: PreviewItemFragment
) : (String) -> Unit {
    override fun invoke(password: String) {
        fragment.canShowPrompt = false
        fragment.viewModel.process(PreviewEvent.PDFWithPassword(password))
    }
}
