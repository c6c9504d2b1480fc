/*
 * Status values for a password that is loaded, loaded locally, or tied to a PDF; both loaded
 * variants default to null.
 */
package app.preview2

import mvi.StateStatus

sealed class PasswordState : StateStatus {
    data class Loaded(val password: String? = null) : PasswordState()
    data class LoadedLocally(
        val password: String? = null,
    ) : PasswordState()
    data object PDFPassword : PasswordState() {
        override fun toString() = "PDFPassword"
    }
}
