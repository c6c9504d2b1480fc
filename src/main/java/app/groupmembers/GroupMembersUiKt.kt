/*
 * Renders a group's member list as a lazy column, with showMemberSearch choosing between an
 * empty-search placeholder and member rows. showEmptyState draws that placeholder, and
 * showMemberRow draws one avatar, the email and an optional action button. The current user, when
 * present, is pulled out into a first row whose action is leave. Every other email gets a remove
 * action only when editing is allowed. Clicks only invoke the callbacks passed in.
 */
package app.groupmembers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.buttons.SmallTextButton
import app.settingsui.UserAvatar
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import com.quarolia.feature_home.R
import kotlinx.collections.immutable.ImmutableList

/**
 * membersEmails arrives already filtered by the query. For example, [a, me, b] with
 * currentUserEmail me gives a Leave row for me, then rows for a and b.
 */
@Composable
fun showMemberSearch(
    modifier: Modifier,
    currentUserEmail: String,
    membersEmails: ImmutableList<String>,
    searchText: String,
    isEditAllowed: Boolean,
    onLeaveClick: () -> Unit,
    onRemoveClick: (String) -> Unit
) {
    val containsCurrentUser = membersEmails.contains(currentUserEmail)
    // The current user gets its own row, the others are listed without it.
    val otherMembers = if (containsCurrentUser) {
        membersEmails.filter { it != currentUserEmail }
    } else {
        membersEmails
    }
    val hasSearchText = searchText.length > 0
    val isEmpty = membersEmails.isEmpty()
    // Keyed on the two booleans rather than the raw strings, so typing more characters into a
    // query that still matches nothing does not recompute it. With an empty query and an empty
    // list this stays false, and with no current-user row either, the column shows no items.
    val showNoResults = remember(hasSearchText, isEmpty) {
        searchText.length > 0 && membersEmails.isEmpty()
    }
    LazyColumn(modifier) {
        if (showNoResults) {
            // fillParentMaxHeight gives the placeholder the full height of the list's viewport.
            item { showEmptyState(Modifier.fillParentMaxHeight(), searchText) }
        } else {
            if (containsCurrentUser) {
                item {
                    showMemberRow(
                        email = currentUserEmail,
                        actionText = stringResource(R.string.leave),
                        actionDescription = currentUserEmail,
                        onActionClick = onLeaveClick
                    )
                }
            }
            // Without edit permission actionText is null, so each row shows a fixed spacer instead
            // of a Remove button and its click lambda goes unused.
            items(otherMembers) { email ->
                showMemberRow(
                    email = email,
                    actionText = if (isEditAllowed) stringResource(R.string.remove) else null,
                    actionDescription = email,
                    onActionClick = { onRemoveClick(email) }
                )
            }
        }
    }
}

/**
 * verticalScroll lets the placeholder scroll when the image and both texts do not fit the
 * available height.
 */
@Composable
fun showEmptyState(modifier: Modifier, searchText: String) {
    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(2131166002))
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(2131231177), null, Modifier.size(130.dp))
        // Both texts pass the current query to their string resources as a format argument.
        Text(
            stringResource(2132017777, searchText),
            Modifier.padding(top = dimensionResource(2131166004), bottom = dimensionResource(2131166039)),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.headline
        )
        Text(
            stringResource(2132018119, searchText),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.body
        )
    }
}

/**
 * A null actionText means no button. actionDescription becomes the button's content description,
 * and callers here set it to the row's email.
 */
@Composable
fun showMemberRow(
    modifier: Modifier = Modifier,
    email: String,
    actionText: String?,
    actionDescription: String,
    onActionClick: () -> Unit
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131166002)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UserAvatar(
            Modifier.padding(
                start = dimensionResource(2131166002),
                top = dimensionResource(2131166038),
                bottom = dimensionResource(2131166038)
            ),
            email,
            dimensionResource(2131166087),
        )
        // weight(1f) gives the email all the width left after the avatar and the trailing button
        // or spacer, so long addresses are cut to one ellipsized line.
        Text(
            email,
            Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.body
        )
        if (actionText != null) {
            SmallTextButton(
                Modifier.padding(end = dimensionResource(2131166042)),
                false,
                actionText,
                contentDescription = actionDescription,
                onClick = onActionClick
            )
        } else {
            // Keeps the row aligned with rows that show an action.
            Spacer(Modifier.width(65.dp))
        }
    }
}
