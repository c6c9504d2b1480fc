/*
 * Holds the group screen's composable lambdas as properties of one object, so each lambda is
 * created once when the object is first used and the same instance is handed out on every
 * recomposition. The three option texts share start padding from the grid_2 dimension and the
 * textS style, and differ only in their string resource. The option icons pass a null
 * contentDescription, so accessibility services treat them as decorative. Only iconWithDescription
 * gives its icon a spoken label.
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
import app.theme.AppTypography

/**
 * Stateless composable lambdas shared by the group screen.
 */
internal object ComposableSingletons {
    /**
     * The only icon here with a contentDescription, read from a string resource so it follows the
     * device locale.
     */
    val iconWithDescription: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_locker_empty),
            contentDescription = stringResource(id = R.string.r_100_ui_message_692),
        )
    }

    /**
     * Padded only on the start edge, so the gap sits on the side facing whatever is placed before
     * it.
     */
    val firstOptionText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.r_100_ui_message_419),
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.grid_2)),
            style = AppTypography.textS,
        )
    }

    /**
     * A null contentDescription marks this icon as decorative, so the option's meaning has to come
     * from its paired text.
     */
    val firstOptionIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_folder_empty),
            contentDescription = null,
        )
    }

    val secondOptionText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.r_100_ui_message_994),
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.grid_2)),
            style = AppTypography.textS,
        )
    }

    val secondOptionIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_group_empty),
            contentDescription = null,
        )
    }

    val thirdOptionText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.r_100_ui_message_621),
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.grid_2)),
            style = AppTypography.textS,
        )
    }

    val thirdOptionIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_empty),
            contentDescription = null,
        )
    }
}
