/*
 * Draws one group as a clickable row, followed by a divider. The row holds the title and
 * pluralized member count, then member chips, then a more-options button. Tapping the row reports
 * only the group id through onTitleClick, while the more button passes the whole UiGroup to
 * onItemClick.
 */
package groups.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import app.compose.support.fontSizeResource
import app.group.UiGroup
import app.theme.LocalAppColors

@Composable
fun GroupItemRow(
    modifier: Modifier = Modifier,
    group: UiGroup,
    onTitleClick: (id: String) -> Unit,
    onItemClick: (group: UiGroup) -> Unit,
) {
    Column {
        // The caller's modifier is applied to the row, not to the outer Column, so any padding or
        // sizing passed in leaves the divider unaffected.
        Row(
            modifier = modifier
                .testTag("groupItem-button-row")
                .fillMaxWidth()
                .clickable(role = Role.Button) { onTitleClick(group.id) }
                .padding(vertical = dimensionResource(2131166040)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width left after the chips and button are
            // measured, so a long title ellipsizes instead of pushing them off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(2131166002)),
            ) {
                Text(
                    text = group.title,
                    fontSize = fontSizeResource(2131166068),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The member count is passed twice, once to choose the plural form and once as the
                // format argument, so 3 members picks the form for 3 and fills it with 3.
                Text(
                    text = pluralStringResource(2131886096, group.members.size, group.members.size),
                    color = colorResource(2131100216),
                    fontSize = fontSizeResource(2131166066),
                )
            }
            TagChips(
                Modifier.padding(start = dimensionResource(2131166002), end = dimensionResource(2131166038)),
                group.members,
                0,
            )
            // The IconButton consumes its own click, so tapping it does not also fire the row's
            // onTitleClick.
            GroupMoreButton(
                modifier = Modifier.padding(end = dimensionResource(2131166038)),
                onClick = { onItemClick(group) },
            )
        }
        Divider(
            color = LocalAppColors.current.background,
        )
    }
}

@Composable
fun GroupMoreButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.testTag("groupItem-button-more"),
    ) {
        MoreIcon()
    }
}
