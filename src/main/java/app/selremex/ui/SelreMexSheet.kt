/*
 * Draws the body of a receiver's sheet: a title, the two role rows and the remove button when the
 * caller asks for them, and a cancel button that is always shown. Every choice goes out through
 * the callbacks. The sheet holds no state, so the caller decides which role is shown as selected
 * and whether an action is in progress.
 */
package app.selremex.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarolia.domain.model.user.RoleType
import com.quarolia.feature_share.R

/** One receiver's sheet on the access list: its role (viewer or editor) and taking its access away. */
@Composable
fun SelreMexSheet(
    title: String,
    selectRole: RoleType,
    isMoreVisible: Boolean,
    isRemoveVisible: Boolean,
    isInProgress: Boolean,
    disableSheetOption: Boolean,
    onDismiss: () -> Unit,
    roleChangeHandler: (RoleType) -> Unit,
    onItemDeleteHandler: () -> Unit,
) {
    // One flag turns off both the role rows and the remove button while a change runs or the
    // caller disables the options; cancel stays usable.
    val enabled = !isInProgress && !disableSheetOption
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(title, Modifier.padding(bottom = 8.dp))
        if (isMoreVisible) {
            for ((role, label) in listOf(RoleType.VIEWER to R.string.locker_view_only, RoleType.EDITOR to R.string.locker_can_edit_text)) {
                // The row of the role already chosen is not clickable, so tapping it never calls
                // roleChangeHandler with an unchanged role.
                Row(
                    Modifier.fillMaxWidth().testTag("selreMexSheet-role-${role.name}")
                        .clickable(enabled = enabled && role != selectRole) { roleChangeHandler(role) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With onClick null the whole row is the only click target; the radio button
                    // only shows which role is selected.
                    RadioButton(selected = role == selectRole, onClick = null, enabled = enabled)
                    Text(stringResource(label))
                }
            }
        }
        if (isRemoveVisible) {
            TextButton(onClick = onItemDeleteHandler, enabled = enabled, modifier = Modifier.testTag("selreMexSheet-remove")) {
                Text(stringResource(R.string.share_remove_access))
            }
        }
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) }
    }
}
