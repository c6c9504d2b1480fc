/*
 * Returns a role-sheet factory for the current role. Given an action callback, it shows
 * RoleSelectionSheet with that role. The action runs as onDone, and also after a pick, once
 * RoleSelectedListener has dispatched RoleChanged.
 */
package app.share.adduser2

import androidx.compose.runtime.Composable
import com.quarolia.domain.model.user.RoleType
import com.quarolia.feature_share.ui.locker.add.NewShareAddUserFragment

internal fun ShareRoleSelectorContent(
    role: RoleType,
    fragment: NewShareAddUserFragment,
) : @Composable (action: () -> Unit) -> Unit {

    return { action ->
        RoleSelectionSheet(
            role = role,
            onItemSelected = RoleSelectedListener(fragment, action),
            onDone = action,
        )
    }
}
