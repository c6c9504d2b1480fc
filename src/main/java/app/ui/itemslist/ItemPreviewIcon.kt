/*
 * Draws the icon inside an item row's button, picking the drawable and tint from the wrapped item.
 */
package app.ui.itemslist

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.quarolia.domain.model.locker.contentitem.FileItem
import app.contentlist2.ItemUI

@Composable
fun ItemPreviewIcon(item: ItemUI) {
    // A FileItem with a non-null filePreview gets the doc drawable with Color.Unspecified, which
    // keeps the drawable's own colors. Anything else gets the folder drawable in the current
    // content color.
    val pair = if (item.item is FileItem && item.item.filePreview != null) {
        R.drawable.ic_doc to Color.Unspecified
    } else {
        R.drawable.ic_folder to LocalContentColor.current
    }
    Icon(
        painter = painterResource(pair.first),
        contentDescription = stringResource(R.string.Preview),
        tint = pair.second
    )
}
