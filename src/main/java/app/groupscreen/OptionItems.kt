/*
 * Compose UI for a popup list of navigation entries, each a Triple of label text, a second string
 * and an optional ContentType. renderOptions shows a Popup whose content is built by
 * OptionsContent, which lays out one renderOption row per entry. Each row shows an icon chosen
 * from the ContentType plus the label, and reports a tap by handing the whole Triple to onSelect;
 * the second string is never read here.
 */
package app.groupscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.Popup
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.feature_home.R

@Composable
fun renderOptions(
    options: List<Triple<String, String, ContentType?>>,
    onSelect: (Triple<String, String, ContentType?>) -> Unit
) {
    // OptionsContent returns a composable lambda, so it is called here to build the content;
    // alignment and offset are left at Popup's defaults.
    Popup(content = OptionsContent(options, onSelect))
}

@Composable
fun renderOption(
    option: Triple<String, String, ContentType?>,
    enabled: Boolean,
    onSelect: (Triple<String, String, ContentType?>) -> Unit
) {
    // The whole column is the tap target, and its width is fixed to the margin_normal dimension,
    // so long labels are cut by the single-line ellipsis below.
    Column(modifier = Modifier
        .width(dimensionResource(R.dimen.margin_normal))
        .clickable { onSelect(option) })
    {
        Row(
            modifier = Modifier.padding(
                vertical = dimensionResource(R.dimen.margin_small),
                horizontal = dimensionResource(R.dimen.margin_tiny)
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(
                    when (option.third) {
                        ContentType.FOLDER -> R.drawable.ic_folder
                        ContentType.LOCKER -> R.drawable.ic_oval
                        else -> R.drawable.ic_arrow
                    }
                ),
                contentDescription = option.first,
                tint = Color.Unspecified,
            )

            // The label doubles as the icon's contentDescription above, so the same first string
            // is both shown and announced.
            Text(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.margin_small),
                        end = dimensionResource(R.dimen.margin_tiny),
                    ),
                text = option.first,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalAppTypography.current.body,
            )
        }
        // A divider is drawn only when enabled is false; OptionsContent always passes true, so
        // rows built there never show one.
        if (!enabled) {
            Divider(color = LocalAppColors.current.divider)
        }
    }
}
