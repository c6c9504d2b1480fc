/*
 * Shows the restore-conflict dialog and keeps the user's pending choice in two remembered states:
 * the chosen action and the apply-to-all flag. Each option row is given its action value, the
 * shared action state and a callback built around that state. The restore button's callback is
 * built from onAction together with both state holders, and the cancel button's from onAction
 * alone. The states live only as long as the content stays composed.
 */
package app.home.actions

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.name
import com.quarolia.domain.repository.SelsaNixRepository.RestoreConflictAction
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.TrashConflictResolutionAction

/** The dialog asked while restoring when an item's name is taken where it goes back to. */
object RestoreConflictComposables {

    /**
     * Keep both (the restored item takes [proposedName]), replace or skip; with more than one
     * [conflicts] the choice may apply to all. Nothing is sent until the user confirms or cancels.
     */
    @Composable
    fun RestoreConflictContent(
        item: TreeObject,
        conflicts: Int,
        proposedName: String,
        onAction: TrashConflictResolutionAction,
    ) {
        // Null means no option is chosen yet, so at first no radio button shows as selected.
        val action = remember { mutableStateOf<RestoreConflictAction?>(null) }
        // The apply-to-all checkbox is only drawn when there is more than one conflict, so with a
        // single conflict this flag stays false.
        val applyToAll = remember { mutableStateOf(false) }
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.restore_conflict_title))
            Text(stringResource(R.string.restore_conflict_message, item.name, proposedName))
            ConflictOption(R.string.restore_conflict_keep_both, RestoreConflictAction.RENAME, action, RenameConflictCallback(action))
            ConflictOption(R.string.restore_conflict_replace, RestoreConflictAction.REPLACE, action, ReplaceConflictCallback(action))
            ConflictOption(R.string.restore_conflict_skip, RestoreConflictAction.SKIP, action, SkipConflictCallback(action))
            // The conflict count is also passed as the format argument of the apply-to-all label.
            if (conflicts > 1) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(applyToAll.value, onCheckedChange = { applyToAll.value = it })
                    Text(stringResource(R.string.restore_conflict_apply_to_all, conflicts))
                }
            }
            Row {
                TextButton(onClick = ConflictCancelCallback(onAction)) { Text(stringResource(R.string.action_cancel)) }
                // The callback gets the state holders themselves, not snapshots of their values.
                TextButton(onClick = ConflictResultCallback(onAction, action, applyToAll)) {
                    Text(stringResource(R.string.trash_action_restore))
                }
            }
        }
    }

    /**
     * Draws one radio row; only the radio button takes onChoose, and the label text is not
     * clickable.
     */
    @Composable
    private fun ConflictOption(
        @StringRes label: Int,
        value: RestoreConflictAction,
        chosen: MutableState<RestoreConflictAction?>,
        onChoose: () -> Unit,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Because all three rows compare against the one shared value, at most one of them
            // shows as selected.
            RadioButton(selected = chosen.value == value, onClick = onChoose)
            Text(stringResource(label))
        }
    }
}
