/*
 * Draws a collapsible path header. A tappable row shows a back chevron, a group icon and the path
 * text. Under the row, the list of path items opens when the row is tapped. The open flag is
 * remembered state, so it survives recomposition but starts closed whenever the header enters
 * composition. Picking an item closes the list first, then passes that item to onItemSelect.
 */
package app.groupscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.R
import app.theme.ThemeTypographyKey
import com.quarolia.domain.model.locker.ContentType

@Composable
fun PathHeader(
    modifier: Modifier,
    pathText: String,
    onRootClick: Q.a_2,
    items: List<Triple<String, String, ContentType>>,
    onItemSelect: (Triple<String, String, ContentType>) -> Unit
    ) {
    // Starts false; only a row tap turns it on, and choosing an item sets it back to false.
    var expanded by remember {
            mutableStateOf(false)
        }
    // fillMaxWidth is chained onto the caller's modifier, so the header spans the full width it is
    // given.
    Column(modifier = modifier.fillMaxWidth()) {
        // indication is null, so taps show no ripple; with an empty items list a tap changes
        // nothing, so the list can never open.
        Row(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = 2131166038), vertical = dimensionResource(id = R.dimen.dimen_minimum_medium))
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    // Opens or closes the list of path items
                    onClick = { if (items.isNotEmpty()) expanded = !expanded }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A double chevron shows there are path items to expand, and a single one shows there
            // are none; both use the same back description and padding.
            if (items.isNotEmpty()) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_double_left_24),
                    contentDescription = stringResource(id = R.string.a11y_content_description_back),
                    modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.dimen_maximum_large))
                )
            } else{
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_left_24),
                    contentDescription = stringResource(id = R.string.a11y_content_description_back),
                    modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.dimen_maximum_large))
                )
            }
            Image(
                painter = painterResource(id = R.drawable.ic_group_24),
                contentDescription = null
            )
            // A long path is cut to one line that ends in an ellipsis.
            Text(
                text = pathText,
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dimen_maximum_large), end = dimensionResource(id = R.dimen.dimen_minimum_medium)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeTypographyKey.current.titleLeadMedium
            )
        }
        Box(modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dimen_minimum_medium))) {
            // The options are only composed while expanded, but the padded Box is present either
            // way.
            if (expanded) {
                OptionItems.renderOptions(
                    items = items,
                    onItemSelect = {
                        expanded = false
                        onItemSelect(it)
                    }
                )
            }
        }
    }
}
