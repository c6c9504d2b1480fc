/*
 * Holds two reusable composable lambdas for the add-members screen: a toolbar title and a close
 * icon.
 */
package app.ui.groupmembers

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ThemeTypographyKey
import com.quarolia.feature_home.R

internal object GroupAddMembersComposables {
    /**
     * Declared as vals on an object, so every caller gets the same lambda instance; the title
     * stays on one line and ends in an ellipsis when it is too long.
     */
    val ToolbarTitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.group_members_list_add_members_screen_title),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = ThemeTypographyKey.current.titleLeadMedium
        )
    }

    /**
     * TopBarContent uses this as its IconButton content; the content description comes from
     * resources.
     */
    val CloseIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_black_24dp),
            contentDescription = stringResource(R.string.general_close_content_description),
        )
    }
}
