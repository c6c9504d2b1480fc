/*
 * Draws a row of overlapping circular tag chips inside a Box. At most maxVisibleTags tags are
 * shown by name. One more chip is placed after them: it shows the next tag itself when exactly one
 * tag is left over, or a "+N" count when more are left.
 */
package groups.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.compose.support.borderStroke
import app.settingsui.SearchText
import kotlinx.collections.immutable.ImmutableList

/**
 * Background, content colour and elevation are all transparent or zero, so the gray border from
 * borderStroke is the only thing drawn around the content.
 */
@Composable
fun ChipRow(modifier: Modifier, content: @Composable () -> Unit) {
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = Color.Transparent,
        contentColor = Color.Transparent,
        border = borderStroke(Color.Gray, 1),
        elevation = 0.dp,
    ) {
        content()
    }
}

@Composable
fun TagChips(modifier: Modifier, tags: ImmutableList<String>, maxVisibleTags: Int = 3) {
    // One slot more than the visible chips, used for the remaining tags.
    val count = minOf(tags.size, maxVisibleTags + 1)
    val chipSize = dimensionResource(2131165269)
    val overlap = dimensionResource(2131165267)
    // Each chip starts chipSize minus overlap after the previous one, so the last chip ends at
    // count·chipSize minus (count−1)·overlap. With a count of 4 that is 4·chipSize − 3·overlap,
    // the same as the last offset plus one chip.
    Box(modifier.height(chipSize).width(count * chipSize - (count - 1) * overlap)) {
        // The loop visits every tag but draws only the first maxVisibleTags. Chips drawn later
        // appear on top of the ones they overlap.
        tags.forEachIndexed { index, tag ->
            if (index < maxVisibleTags) {
                ChipRow(Modifier.size(chipSize).offset(x = index * (chipSize - overlap))) {
                    SearchText(text = tag, color = colorResource(2131099714), size = chipSize)
                }
            }
        }
        // When all tags fit, hidden is zero or negative and neither branch runs. With 4 tags and a
        // limit of 3, hidden is 1 and tags[3] is shown by name. With 6 tags it shows "+3".
        val hidden = tags.size - maxVisibleTags
        if (hidden == 1) {
            ChipRow(Modifier.size(chipSize).offset(x = maxVisibleTags * (chipSize - overlap))) {
                SearchText(text = tags[maxVisibleTags], color = colorResource(2131099714), size = chipSize)
            }
        } else if (hidden > 1) {
            ChipRow(Modifier.size(chipSize).offset(x = maxVisibleTags * (chipSize - overlap))) {
                SearchText(text = "+$hidden", color = colorResource(2131099714), size = chipSize)
            }
        }
    }
}
