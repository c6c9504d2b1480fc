/*
 * Composes the toolbar's user avatar with a test tag and start padding, and makes it a button that
 * calls state.onAvatarClick when tapped.
 */
package app.groupscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role

class ToolbarAvatarContent(
    private val state: com.quarolia.feature_home.ui.groups.group.ToolbarState
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        val modifier = androidx.compose.ui.Modifier.testTag("groupScreen-button-toolbarAvatar")
            .padding(start = dimensionResource(2131166040))
        // remember keeps one interaction source across recompositions of this content, instead of
        // making a new one each time.
        val interactionSource = androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
        // indication null removes the press ripple, and Role.Button lets accessibility services
        // announce the avatar as a button.
        app.settingsui.UserAvatar(
            modifier = modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = state.onAvatarClick
            ),
            userEmail = state.userEmail
        )
    }
}
