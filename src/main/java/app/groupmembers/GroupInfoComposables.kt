/*
 * Draws a summary of one group: a row holding a fixed-size image and a column with the group title
 * above its member count. Spacing comes from dimension resources, and text styles and colours come
 * from the app theme locals read during composition, so the row follows whichever theme is
 * current.
 */
package app.groupmembers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextOverflow
import app.group.UiGroup
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import com.quarolia.feature_home.R

object GroupInfoComposables {
    /**
     * Row with the group icon, followed by the group name and its member count.
     */
    @Composable
    fun GroupInfoItem(modifier: Modifier, group: UiGroup) {
        // Row with end padding of margin_m, items spaced by margin_m and vertically centred.
        Row(
            modifier.padding(end = dimensionResource(R.dimen.margin_m)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_m)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is null, so accessibility services treat the image as
            // decorative; its width and height come from two separate dimension resources.
            Image(
                painterResource(2131231101),
                null,
                Modifier.padding(start = dimensionResource(R.dimen.margin_m))
                    .size(dimensionResource(2131165382), dimensionResource(2131165381)),
            )
            Column {
                // The title is kept to one line, and longer names are cut off with an ellipsis.
                Text(group.title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = LocalAppTypography.current.subtitle)
                Spacer(Modifier.height(dimensionResource(R.dimen.margin_s)))
                // The count is the size of the members list, so an empty group shows the plural
                // form for 0. The count is passed both as the quantity that picks the form and as
                // the format argument; for example, in English 1 selects the "one" form, filled
                // with 1.
                val memberCount = group.members.size
                Text(
                    pluralStringResource(R.plurals.group_members_count, memberCount, memberCount),
                    color = LocalAppColors.current.textSecondary,
                    style = LocalAppTypography.current.caption,
                )
            }
        }
    }
}
