package app.dialogs

import androidx.annotation.StringRes
import com.quarolia.domain.model.locker.ContentType

/** What a dialog made by [DialogFactory] shows. */
sealed class DialogContent {

    /** A title, a message and two buttons: confirm and cancel. */
    data class ConfirmationContent(
        val title: String,
        val message: String,
        @StringRes val confirmButton: Int,
        @StringRes val cancelButton: Int,
    ) : DialogContent()

    /** An error: a title, a message and one button that closes it. */
    data class ErrorContent2(
        val title: String,
        val message: String,
        @StringRes val buttonText: Int,
    ) : DialogContent()

    /** A title and a text field, holding [text] at first, with an optional [description] above it; the button confirms the entered text. */
    data class InputContent(
        val title: String,
        val contentType: ContentType? = null,
        @StringRes val buttonLabel: Int,
        val text: String = "",
        val description: String? = null,
    ) : DialogContent()
}
