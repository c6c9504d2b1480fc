/*
 * Draws a selectable row with a tappable title area and a trailing text button, plus a variant
 * that builds the row's texts from string resources and adds a background and a bottom divider.
 * The title area reports taps through onSecondaryClick and the button through onPrimaryClick, so
 * the two callbacks have separate touch targets. FormattedActionCard only resolves resources and
 * leaves all layout to ActionCard.
 */
package app.sync.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors as LocalUiColors
import com.quarolia.android.encrypt.cloud.R

@Composable
fun ActionCard(
    modifier: Modifier,
    selected: Boolean,
    title: String,
    label: String,
    description: String,
    tag: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    Row(modifier = modifier) {
        // The clickable inner row starts from a fresh Modifier, not the caller's
        Row(
            modifier = Modifier
                .testTag(tag)
                .weight(1f)
                .height(dimensionResource(2131165369))
                .align(Alignment.CenterVertically)
                .clickable { onSecondaryClick() }
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = dimensionResource(2131166038)),
                fontSize = dimensionResource(2131166066).value.sp,
                fontWeight = FontWeight.Bold,
                style = TextStyle(color = LocalUiColors.current.primaryText)
            )
            Spacer(modifier = Modifier.size(dimensionResource(2131166044)))
            // The painter switches between two drawables on the selected flag, while the content
            // description stays the same in both states.
            Icon(
                painter = painterResource(if (selected) 2131231047 else 2131231045),
                contentDescription = stringResource(R.string.select_locker),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(dimensionResource(2131166002)),
                tint = colorResource(R.color.media_player_icon_inactive_color)
            )
        }
        TextButton(
            onClick = onPrimaryClick,
            modifier = Modifier
                .testTag(description)
                .defaultMinSize(minWidth = 0.dp)
                .align(Alignment.CenterVertically)
        ) {
            Text(
                text = label,
                color = LocalUiColors.current.accent,
                fontSize = dimensionResource(2131166067).value.sp
            )
        }
    }
}

/**
 * The label parameter is never displayed; it reaches ActionCard only as description, so it becomes
 * the button's test tag.
 */
@Composable
fun FormattedActionCard(
    modifier: Modifier,
    titleRes: Int,
    subtitleRes: Int,
    subtitleFormatArg: Int,
    selected: Boolean,
    label: String,
    tag: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    // The background is set on the Column, so it spans both the padded card and the divider
    // beneath it.
    Column(modifier = modifier.background(LocalUiColors.current.background, RectangleShape)) {
        // titleRes is formatted with subtitleRes as its argument; subtitleFormatArg is the button text resource
        ActionCard(
            modifier = Modifier.padding(dimensionResource(2131166043)),
            selected = selected,
            title = stringResource(titleRes, subtitleRes),
            label = stringResource(subtitleFormatArg),
            description = label,
            tag = tag,
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = onSecondaryClick
        )
        // The divider lies outside the card's padding, so it runs the full width of the Column.
        Divider(color = LocalUiColors.current.divider)
    }
}
