/*
 * Holds one shared composable lambda for empty-state content: an all-users icon with the all-users
 * string as its content description, so accessibility services can announce it. The resources are
 * resolved at each composition.
 */
package app.share.adduser2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal object ShareAddUserComposables {
    val emptyStateContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_all_users_24),
            contentDescription = stringResource(R.string.all_users)
        )
    }
}
