/*
 * Builds the content lambda for an animated-visibility block that shows a share-screen validation
 * message, picking the composable from the navigation value paired with the string resource id.
 */
package app.share.adduser2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.settingsui.SearchBarField
import app.settingsui.SearchBarScreen
import app.selremex.ShareNavigation

fun AnimatedValidationMessage(
    messageAndState: Pair<Int, ShareNavigation>?
): @Composable AnimatedVisibilityScope.() -> Unit = {
    // Keeps the last message on screen while the exit animation runs.
    val rememberedMessage = remember { messageAndState }
    val pair = messageAndState ?: rememberedMessage
    if (pair != null) {
        // ShareBack shows the message as a screen title and ShareDismiss as a field; any other
        // value draws nothing, and both shown forms carry the same test tag.
        when (pair.second) {
            is ShareNavigation.ShareBack -> {
                SearchBarScreen(
                    title = stringResource(id = pair.first),
                    tag = "shareAddUserScreen-text-validation"
                )
            }

            is ShareNavigation.ShareDismiss -> {
                SearchBarField(
                    null,
                    stringResource(id = pair.first),
                    "shareAddUserScreen-text-validation"
                )
            }

            else -> {}
        }
    }
}
