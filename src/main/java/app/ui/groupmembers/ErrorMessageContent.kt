/*
 * Shows an error message inside an AnimatedVisibility scope by resolving a nullable string
 * resource to text and passing it to SearchBarScreen.Content.
 */
package app.ui.groupmembers

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.settingsui.SearchBarScreen

internal class ErrorMessageContent(
    private val errorMessageRes: Int?,
) {
    @Composable
    operator fun invoke(
        visibility: AnimatedVisibilityScope,
    ) {
        // Keeps the message of the first composition while the content animates out
        val messageRes = remember { errorMessageRes }
        // A null resource id gives an empty string, so Content is still called during composition.
        val errorMessage = messageRes?.let { stringResource(it) }.orEmpty()

        SearchBarScreen.Content(Modifier, errorMessage)
    }
}
