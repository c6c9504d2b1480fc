/*
 * Action-row content for the top bar: one icon button that runs the clean callback and is greyed
 * out while enabled is false.
 */
package app.sync.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

class TopAppBarActions(
    private val enabled: Boolean,
    private val onClean: () -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The test tag lets UI tests find this button, and enabled blocks clicks when there is
        // nothing to clean.
        IconButton(onClick = onClean, modifier = Modifier.testTag("newSyncFragment-clean-all-transfers"), enabled = enabled) {
            Icon(painterResource(2131231051), contentDescription = stringResource(2132017269))
        }
    }
}
