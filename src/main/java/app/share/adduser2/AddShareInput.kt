/*
 * Renders a titled list of suggestions in which each row shows an avatar, a one-line display name
 * and, for groups, an optional member count. SuggestionSection draws the heading text and then
 * hands every entry of items to ShareMemberItem, passing the same enabled flag and click callback
 * to each row. A row's display name is the group title for group suggestions and the user field
 * otherwise, with an empty string when that value is null. The enabled flag only decides whether
 * the member-count line appears; the row stays clickable either way.
 */
package app.share.adduser2

import Cf.b_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextOverflow
import app.settingsui.UserAvatar
import app.suggestion.Suggestion
import app.theme.AppTheme

@Composable
internal fun SuggestionSection(
    items: b_2<Suggestion>,
    text: String,
    enabled: Boolean,
    onClick: (Suggestion) -> Unit
) {
    Column {
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.space16),
                    bottom = dimensionResource(R.dimen.space16)
                ),
            color = AppTheme.colors.onSurfaceVariant,
            style = AppTheme.typography.body14normal
        )
        // One row is emitted per item, in the order items iterates them, and every row shares the
        // same enabled flag and onClick.
        items.forEach {
            ShareMemberItem(
                suggestion = it,
                enabled = enabled,
                onClick = onClick
            )
        }
    }
}

@Composable
private fun ShareMemberItem(
    modifier: Modifier = Modifier,
    suggestion: Suggestion,
    enabled: Boolean,
    onClick: (Suggestion) -> Unit
) {
    // The click reports the row's own suggestion back to the caller, so onClick receives the
    // Suggestion object rather than an index or name.
    Row(
        modifier = modifier
            .clickable(onClick = { onClick(suggestion) }),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.space16)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar gets the uppercased display name, so a user suggestion "anna" is passed as
        // "ANNA"; a group suggestion whose group is null gets an empty name.
        UserAvatar(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.space16),
                    top = dimensionResource(R.dimen.space12),
                    bottom = dimensionResource(R.dimen.space12)
                ),
            name = ((if (suggestion.isGroup) suggestion.group?.title else suggestion.user) ?: "").uppercase(),
            size = dimensionResource(R.dimen.suggestions_avatar_size),
            textStyle = AppTheme.typography.body12normal
        )
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Same name rule as the avatar but not uppercased, and cut to one line with an
            // ellipsis when too long.
            Text(
                modifier = Modifier.testTag("shareAddUserScreen-text-group-name"),
                text = (if (suggestion.isGroup) suggestion.group?.title else suggestion.user) ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body16normal
            )
            // The count line needs three things: enabled is true, the suggestion is a group, and
            // its group is non-null; user suggestions never show it.
            if (enabled && suggestion.isGroup) {
                suggestion.group?.let {
                    // membersCount is passed twice, once to pick the plural form and once as the
                    // number in the pattern, so 1 and 5 can use different wording.
                    Text(
                        text = pluralStringResource(
                            R.plurals.group_total_member_count_pattern,
                            it.membersCount,
                            it.membersCount
                        ),
                        color = colorResource(R.color.text_secondary),
                        style = AppTheme.typography.caption12normal
                    )
                }
            }
        }
    }
}
