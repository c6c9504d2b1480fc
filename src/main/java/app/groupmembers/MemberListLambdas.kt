/*
 * Holds two composable lambdas for the members screen: an icon with an accessibility description
 * and a one-line title that ellipsizes. As object vals they are created once, so callers always
 * pass the same lambda instances.
 */
package app.groupmembers

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalAppTypography

object MemberListLambdas {

    val emptyComposable: @Composable () -> Unit = {
        Icon(painterResource(2131231027), stringResource(2132017216))
    }

    val titleComposable: @Composable () -> Unit = {
        Text(
            stringResource(2132017537),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.title
        )
    }
}
