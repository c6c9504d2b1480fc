/*
 * Supplies fixed Compose content slots for the locker screen as composable lambda values on a
 * single object, so callers can pass them where a slot parameter is expected: an empty
 * placeholder, an empty-locker message, the locker icon, and the folder menu entry's text and
 * icon.
 */
package app.groupscreen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.quarolia.feature_home.R
import app.theme.LocalAppTypography

object LockerComposables {
    /**
     * Renders nothing, for slots that must be filled but should show no content.
     */
    val emptyStateLambda: @Composable () -> Unit = {}

    /**
     * The message is inset from the start edge by the space_l dimension and styled with the body
     * text style of the current app typography.
     */
    val LockerEmptyStateComposable: @Composable () -> Unit = {
        Text(
            modifier =
                Modifier.padding(
                    start = dimensionResource(id = R.dimen.space_l),
                ),
            text = stringResource(id = R.string.empty_locker_description),
            style = LocalAppTypography.current.body,
        )
    }

    /**
     * The null content description marks the icon as decorative, so accessibility services skip
     * it.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_locker),
            contentDescription = null,
        )
    }

    /** The folder menu's one entry: its text and its icon. */
    val menuItemText: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.executables_file_manager_info))
    }

    val menuItemIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_info), contentDescription = null)
    }
}
