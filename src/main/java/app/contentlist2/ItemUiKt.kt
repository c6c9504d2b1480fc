/*
 * Draws the icon for a content item and holds the generic sort helper used by the list.
 * ContentItemIcon picks a drawable id from the item's type and state, or decodes a file's preview
 * bytes into a bitmap. It then draws through FilePreviewImage or ItemIconImage. sortItems chooses
 * the ascending or descending selector comparator from the order.
 */
package app.contentlist2

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import kotlinx.collections.immutable.ImmutableList
import listing.FileTypeIcons.getIconForFileName

@Composable
fun FilePreviewImage(
    image: ImageBitmap,
    modifier: Modifier,
) {
    // The bitmap is cropped to fill its bounds and clipped to rounded corners.
    Image(
        bitmap = image,
        contentDescription = stringResource(2132017692),
        modifier = modifier.clip(RoundedCornerShape(dimensionResource(2131166033))),
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun ItemIconImage(
    iconRes: Int,
    modifier: Modifier,
) {
    // The icon is drawn square, with one dimension used for both width and height, plus horizontal
    // padding.
    Image(
        painter = painterResource(iconRes),
        contentDescription = stringResource(2132017692),
        modifier = modifier
            .padding(horizontal = dimensionResource(2131166002))
            .width(dimensionResource(2131165382))
            .height(dimensionResource(2131165382)),
    )
}

@Composable
fun ContentItemIcon(
    item: ContentItem,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
) {
    // Only the preview bitmap takes iconModifier, and every drawable icon takes modifier. Any
    // other ContentItem type draws nothing.
    when (item) {
        is LockerItem -> ItemIconImage(
            when {
                // Conditions are checked in order, so an item that is both outdated and removed
                // gets the first id.
                item.isOutdated -> 2131231104
                item.isRemoved -> 2131231107
                // && binds before ||, so this reads (isSharedLocker && isShareOwner) ||
                // isShareRead. A read share matches here even when isSharedLocker is false.
                item.isSharedLocker && item.isShareOwner || item.isShareRead -> 2131231106
                else -> 2131231101
            },
            modifier,
        )
        is FolderItem -> ItemIconImage(if (item.itemsCount > 0) 2131231083 else 2131231087, modifier)
        is FileItem -> {
            // A preview with decodable bytes is drawn as a bitmap; with no preview, empty bytes or
            // undecodable bytes the icon comes from the file name.
            if (item.filePreview != null) {
                // An empty preview icon falls back to the icon for the file type
                if (item.filePreview?.icon?.isEmpty() == true) {
                    ItemIconImage(item.title.getIconForFileName(), modifier)
                } else {
                    item.filePreview?.let { previewIcon ->
                        val bitmap = BitmapFactory.decodeByteArray(previewIcon.icon, 0, previewIcon.icon.size)
                        if (bitmap != null) {
                            FilePreviewImage(bitmap.asImageBitmap(), iconModifier)
                        } else {
                            ItemIconImage(item.title.getIconForFileName(), modifier)
                        }
                    }
                }
            } else {
                ItemIconImage(item.title.getIconForFileName(), modifier)
            }
        }
        else -> Unit
    }
}

/**
 * sortedWith is a stable sort, so items with equal keys keep their input order. compareValues
 * ranks null below any value, which puts null keys first when ascending and last when descending.
 * The selector's values must be comparable with each other, because compareValues casts one to
 * Comparable and calls compareTo on the other; mixed types throw ClassCastException.
 */
fun <T> ImmutableList<T>.sortItems(
    selector: Function1<T, Comparable<*>?>,
    orderSelector: OrderSelector,
): List<T> {
    return if (orderSelector == OrderSelector.DESCENDING) {
        sortedWith(SelectorDescendingComparator(selector))
    } else {
        sortedWith(SelectorAscendingComparator(selector))
    }
}
